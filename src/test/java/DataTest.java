/*
 * Checks Data's clipping rules against the bundled text: paragraphs drop ayat outside 1..ayat,
 * first words are empty outside the surah, and an aya without stored meanings formats as "-1".
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Data's rules that the reading, notebook and meanings jobs rest on. */
public class DataTest
{
	private final Data data = new Data();

	@Test
	public void pagesAreClippedToTheSurah()
	{
		assertEquals("عم يتساءلون (1) ", data.getTextParagraph(-1, 3, 0));
		// With start -2 and count 3 the loop begins at k = 1 but must stay below 1, so nothing is
		// added.
		assertEquals("", data.getTextParagraph(-2, 3, 0));
		assertEquals("من الجنة والناس (6) ", data.getTextParagraph(6, 3, 36));
	}

	@Test
	public void firstWordsOfAnAyaOutsideTheSurahAreEmpty()
	{
		assertEquals("", data.getFirstWordsInAya(0, 2, 0));
		assertEquals("", data.getFirstWordsInAya(41, 2, 0));
		assertEquals("الله الصمد", data.getFirstWordsInAya(2, 3, 34));
	}

	@Test
	public void formatTafseerGivesMinusOneWhenNothingToShow()
	{
		assertEquals("-1", data.formatTafseer(data.getTafseerOf(6, 0), 6));
		assertEquals("-1", data.formatTafseer(data.getTafseerOf(0, 0), 0));
		assertEquals("شانئك: مبغضك\nالأبتر: المقطوع من كل خير", data.formatTafseer(data.getTafseerOf(3, 30), 3));
	}
}
