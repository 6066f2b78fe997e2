import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The text of Juz 30 from juz30.txt (each surah's title, then its ayat a line, a blank line
 * between surahs) and the word meanings from tafseer.txt (a line an aya: "surah aya word: meaning|
 * word: meaning", surah being the index into swartitles).
 */
class Data
{
	String[] swartitles;
	int[] ayat;
	// One Vector a surah: its title at 0, then aya k at k.
	private Vector swar = new Vector(37);
	private Hashtable tafseer = new Hashtable();

	public Data()
	{
		Vector lines = readLines("/juz30.txt");
		// Closes the last surah, as a surah is stored only when an empty line follows it; a file
		// that ends in a blank line would add an empty surah.
		lines.addElement("");
		Vector sora = new Vector(50);
		for(int i = 0; i < lines.size(); i++)
		{
			String line = (String)lines.elementAt(i);
			// Surahs must be exactly one blank line apart: two in a row store an empty surah, and
			// its title lookup below throws.
			if(line.length() > 0)
				sora.addElement(line);
			else
			{
				swar.addElement(sora);
				sora = new Vector(50);
			}
		}
		swartitles = new String[swar.size()];
		ayat = new int[swar.size()];
		for(int s = 0; s < swar.size(); s++)
		{
			swartitles[s] = getAya(0, s);
			ayat[s] = ((Vector)swar.elementAt(s)).size() - 1;
		}
		lines = readLines("/tafseer.txt");
		for(int i = 0; i < lines.size(); i++)
		{
			String line = (String)lines.elementAt(i);
			// The key ends at the second space: "30 3 x: y" gives "30 3", the form getTafseerOf
			// builds.
			int key = line.indexOf(' ', line.indexOf(' ') + 1);
			tafseer.put(line.substring(0, key), line.substring(key + 1));
		}
	}

	private Vector readLines(String name)
	{
		Vector lines = new Vector(700, 100);
		try
		{
			InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream(name), "UTF-8");
			StringBuffer line = new StringBuffer();
			int c;
			// Only '\n' ends a line, and any text after the last one is dropped.
			while((c = in.read()) != -1)
			{
				if(c == '\n')
				{
					lines.addElement(line.toString());
					line.setLength(0);
				}
				else
					line.append((char)c);
			}
			in.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return lines;
	}

	private String getAya(int aya, int sora)
	{
		return (String)((Vector)swar.elementAt(sora)).elementAt(aya);
	}

	public String getFirstAyaNumOf(int sora)
	{
		return "1";
	}

	public String getLastAyaNumOf(int sora)
	{
		return ayat[sora] + "";
	}

	/** Ayat aya .. aya+count-1, each followed by its number; those outside the surah are left out. */
	public String getTextParagraph(int aya, int count, int sora)
	{
		StringBuffer sb = new StringBuffer();
		// Starting at 1 skips the title at 0: aya -1 with count 3 gives aya 1 only.
		for(int k = Math.max(aya, 1); k < aya + count && k <= ayat[sora]; k++)
			sb.append(getAya(k, sora)).append(" (").append(k).append(") ");
		return sb.toString();
	}

	public String getFirstWordsInAya(int aya, int n, int sora)
	{
		if(aya < 1 || aya > ayat[sora])
			return "";
		String text = getAya(aya, sora);
		int end = -1;
		// end stops at the n-th space, or at the text's end when there are fewer words; n must be
		// at least 1.
		for(int w = 0; w < n && end < text.length(); w++)
		{
			end = text.indexOf(' ', end + 1);
			if(end == -1)
				end = text.length();
		}
		return text.substring(0, end);
	}

	/** Adds a SearchResult for each aya that contains text, in surah and aya order. */
	public void search(String text, Vector results)
	{
		for(int s = 0; s < ayat.length; s++)
			for(int a = 1; a <= ayat[s]; a++)
				if(getAya(a, s).indexOf(text) != -1)
					results.addElement(new SearchResult(s + "", a + "", getFirstWordsInAya(a, 3, s)));
	}

	/** The stored meanings of the aya's words, or "" when it has none. */
	public String getTafseerOf(int aya, int sora)
	{
		String t = (String)tafseer.get(sora + " " + aya);
		return t == null ? "" : t;
	}

	/** One word and its meaning a line, or "-1" when there is nothing to show. */
	public String formatTafseer(String tafseerText, int aya)
	{
		if(tafseerText.length() == 0)
			return "-1";
		return tafseerText.replace('|', '\n');
	}
}
