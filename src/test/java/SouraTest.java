/*
 * Drives the Soura MIDlet in MicroEmulator headless as a user would, by selecting list entries,
 * filling text fields and pressing commands by label, then checks the screen shown after each
 * step. Each test gets a freshly started MIDlet with record store rs2 cleared, and the helpers
 * page, open and number assume the shown screen is a one-item Form, the surah List, or a Form
 * whose first item is a TextField.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Each job of the MIDlet, started from its list as a user does, in MicroEmulator headless. */
public class SouraTest
{
	private Soura app;

	@Before
	public void start() throws Exception
	{
		app = (Soura)Phone.start();
		try
		{
			// Deleted after start; any failure, as when the store doesn't exist, is ignored, so
			// records left by an earlier test don't reach this one.
			RecordStore.deleteRecordStore("rs2");
		}
		catch(Exception none)
		{
		}
	}

	private Displayable press(String label) throws Exception
	{
		return Phone.press(app, label);
	}

	/** The text of the form shown, which must hold one item. */
	private String page() throws Exception
	{
		Form form = (Form)Phone.shown(app);
		assertEquals(1, form.size());
		return ((StringItem)form.get(0)).getText();
	}

	private void open(int sora) throws Exception
	{
		((List)Phone.shown(app)).setSelectedIndex(sora, true);
		press("عرض");
	}

	/**
	 * Presses command, which must show a Form whose first item is a TextField, writes value into
	 * it and confirms with موافق, returning the screen shown afterwards.
	 */
	private Displayable number(String command, String value) throws Exception
	{
		((TextField)((Form)press(command)).get(0)).setString(value);
		return press("موافق");
	}

	@Test
	public void startShowsTheSurahList() throws Exception
	{
		List list = (List)Phone.shown(app);
		assertEquals("الجزء الثلاثين", list.getTitle());
		assertEquals(37, list.size());
		assertEquals("النبإ", list.getString(0));
		assertEquals("الناس", list.getString(36));
		assertEquals("عرض|الذهاب لآيه..|عرض المفكرة|بحث|ضبط|خروج من البرنامج|", Phone.labels(list));
	}

	@Test
	public void readsASurahPageByPage() throws Exception
	{
		open(0);
		String first = page();
		// A surah opens on a page with the juz title, surah name, aya count and basmala; at one
		// aya a page, three تالي presses reach aya 3 and one سابق returns to aya 2.
		assertEquals("الجزء الثلاثين\nالنبإ\nآياتها 40\nبسم الله الرحمن الرحيم", first);
		press("تالي");
		press("تالي");
		press("تالي");
		press("سابق");
		assertEquals("عن النبإ العظيم (2) ", page());
		press("سابق");
		press("سابق");
		assertEquals(first, page());
		press("تالي");
		assertEquals("عم يتساءلون (1) ", page());
		press("رجوع للقائمة");
		open(36);
		for(int i = 0; i < 6; i++)
			press("تالي");
		assertEquals("من الجنة والناس (6) ", page());
		press("تالي");
		assertEquals("صدق الله العظيم", page());
		assertSame(app.swarList, press("رجوع للقائمة"));
	}

	@Test
	public void ayatPerPageSetting() throws Exception
	{
		// An empty count keeps the settings form shown; a count of 3 returns to the surah list.
		Form settings = (Form)number("ضبط", "");
		assertSame(app.settingsScreen, settings);
		((TextField)settings.get(0)).setString("3");
		assertSame(app.swarList, press("موافق"));
		open(0);
		press("تالي");
		assertEquals("عم يتساءلون (1) عن النبإ العظيم (2) الذي هم فيه مختلفون (3) ", page());
	}

	@Test
	public void notebookKeepsOpensAndRemovesBookmarks() throws Exception
	{
		number("ضبط", "3");
		open(0);
		press("إضافة للمفكرة");
		press("تالي");
		press("تالي");
		press("إضافة للمفكرة");
		press("رجوع للقائمة");
		number("ضبط", "1");
		List memory = (List)press("عرض المفكرة");
		assertEquals(2, memory.size());
		// The test doesn't fix the notebook's order, so the aya 4 entry is found by its text; the
		// number in brackets is its list position plus one.
		int at4 = memory.getString(0).indexOf("الآيه 4") != -1 ? 0 : 1;
		assertEquals("(" + (at4 + 1) + ")النبإ-الآيه 4: كلا سيعلمون...", memory.getString(at4));
		memory.setSelectedIndex(at4, true);
		press("عرض");
		// Three ayat are shown although the setting is now 1, as when the entry was added.
		assertEquals("كلا سيعلمون (4) ثم كلا سيعلمون (5) ألم نجعل الأرض مهدا (6) ", page());
		press("عرض المفكرة");
		memory.setSelectedIndex(1 - at4, true);
		press("عرض");
		assertTrue(page().startsWith("الجزء الثلاثين\nالنبإ"));
		press("عرض المفكرة");
		memory.setSelectedIndex(at4, true);
		press("حذف");
		// memory is never reassigned, so the notebook must be the same List each time it is shown,
		// and the removal must persist after reopening.
		assertEquals(1, memory.size());
		press("رجوع");
		press("عرض المفكرة");
		assertEquals(1, memory.size());
		// The opening-page entry, added at three ayat a page, is kept as aya -2, one page before
		// aya 1, and has no first words.
		assertEquals("(1)النبإ-الآيه -2: ...", memory.getString(0));
	}

	@Test
	public void goToAyaInRangeOpensItsPageElseAlerts() throws Exception
	{
		((List)Phone.shown(app)).setSelectedIndex(1, true);
		number("الذهاب لآيه..", "46");
		assertEquals("كأنهم يوم يرونها لم يلبثوا إلا عشية أو ضحىها (46) ", page());
		Alert alert = (Alert)number("الذهاب لآيه..", "47");
		assertEquals("الآيه المدخلة خارج نطاق الجزء أو السورة", alert.getString());
		Displayable d = alert;
		// app.settingsScreen is expected once the alert is gone; it is polled for up to 80 × 100
		// ms because the switch doesn't happen with the press.
		for(int i = 0; i < 80 && !(d instanceof Settings); i++)
		{
			Thread.sleep(100);
			d = Phone.shown(app);
		}
		assertSame(app.settingsScreen, d);
		((TextField)((Form)d).get(0)).setString("");
		assertSame(d, press("موافق"));
		assertSame(app.swarList, press("رجوع"));
	}

	@Test
	public void searchListsHitsAndShowsOneAya() throws Exception
	{
		TextBox box = (TextBox)press("بحث");
		assertEquals("الله", box.getString());
		List hits = (List)press("بحث");
		// The prefilled query matches 19 ayat, listed in juz order as "- surah الآيه n:" plus the
		// first three words.
		assertEquals(19, hits.size());
		assertEquals("- النازعات الآيه 25:فأخذه الله نكال..", hits.getString(0));
		assertEquals("- الإخلاص الآيه 2:الله الصمد..", hits.getString(18));
		hits.setSelectedIndex(18, true);
		press("عرض");
		assertEquals("الله الصمد (2) ", page());
		assertSame(hits, press("رجوع"));
		assertSame(box, press("رجوع"));
		box.setString("ق");
		// A one-letter query leaves the search box shown; a query with no hits gives an empty list
		// with only رجوع.
		assertSame(box, press("بحث"));
		box.setString("محمد");
		hits = (List)press("بحث");
		assertEquals(0, hits.size());
		assertEquals("رجوع|", Phone.labels(hits));
		press("رجوع");
		assertSame(app.swarList, press("رجوع"));
	}

	@Test
	public void meaningsOfAPage() throws Exception
	{
		number("ضبط", "3");
		open(0);
		press("تالي");
		press("تالي");
		String ayat = page();
		press("معاني الكلمات");
		// Meanings are grouped under *n* for each aya; aya 6 has none, so it is left out.
		assertEquals("*4* كلا: ردع وزجر\nسيعلمون: سيعرفون عاقبة تكذيبهم\n*5* ثم كلا سيعلمون: تأكيد للوعيد بعد الوعيد\n", page());
		assertEquals("رجوع|", Phone.labels(Phone.shown(app)));
		press("رجوع");
		assertEquals(ayat, page());
		// The page position survives the meanings screen, so سابق reaches ayat 1..3.
		press("سابق");
		assertEquals("عم يتساءلون (1) عن النبإ العظيم (2) الذي هم فيه مختلفون (3) ", page());
	}

	@Test
	public void meaningsOfASearchHit() throws Exception
	{
		((TextBox)press("بحث")).setString("الفلق");
		press("بحث");
		press("عرض");
		assertEquals("قل أعوذ برب الفلق (1) ", page());
		press("معاني");
		// Meanings opened from a search hit have no *n* heading.
		assertEquals("أعوذ: ألتجئ وأعتصم\nالفلق: الصبح\n", page());
		press("رجوع");
		assertEquals("قل أعوذ برب الفلق (1) ", page());
	}

	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		press("خروج من البرنامج");
		assertNotSame(app, MIDletBridge.getCurrentMIDlet());
	}
}
