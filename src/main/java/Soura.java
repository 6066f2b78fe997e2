/*
 * A MIDlet that lists surah titles from Data and, through commands on that list, opens their text
 * in ShowText, jumps to a chosen aya, opens a search form or a settings screen, and manages a memo
 * list. Memo entries live in the record store "rs2" as three-byte records (surah, aya, increment).
 * Each entry is mirrored as a dash-separated string in the memo vector and as a row in the memory
 * list, in the same order. The remove and showfromMemo commands depend on that index alignment.
 */
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Soura extends MIDlet implements CommandListener {

	List swarList, memory;

	private Command show, search, settings, showStore, exit, back, gotoaya,
			remove, showfromMemo;

	private Display display;

	Data data;

	/**
	 * Holds one "surah-aya--increment---" string per row of memory, at the same index;
	 * showStoreList rebuilds it from the store.
	 */
	Vector memo = new Vector(10, 5);

	ShowText showtext;

	RecordStore rs;

	CustomForm searchForm;

	Settings settingsScreen;

	Alert alert = null;

	/**
	 * Starts at 1 and is overwritten with the third field of a memo entry when that entry is
	 * opened.
	 */
	int increament = 1;

	public Soura() {

		swarList = new List("الجزء الثلاثين", List.IMPLICIT);
		memory = new List("عرض المفكرة", List.IMPLICIT);

		show = new Command("عرض", Command.BACK, 1);
		gotoaya = new Command("الذهاب لآيه..", Command.SCREEN, 1);
		showStore = new Command("عرض المفكرة", Command.SCREEN, 2);
		search = new Command("بحث", Command.SCREEN, 3);
		settings = new Command("ضبط", Command.SCREEN, 4);
		exit = new Command("خروج من البرنامج", Command.SCREEN, 5);
		remove = new Command("حذف", Command.SCREEN, 1);
		back = new Command("رجوع", Command.SCREEN, 2);
		showfromMemo = new Command("عرض", Command.BACK, 1);
		display = Display.getDisplay(this);
		data = new Data();
		// Titles are appended in order, so a list index equals the surah index passed to ShowText,
		// Settings and Data.
		for (int z = 0; z < data.swartitles.length; z++) {
			swarList.append(data.swartitles[z], null);
		}

		memory.setCommandListener(this);
		memory.addCommand(remove);
		memory.addCommand(showfromMemo);
		memory.addCommand(back);

		swarList.setCommandListener(this);
		swarList.addCommand(show);
		swarList.addCommand(search);
		swarList.addCommand(gotoaya);
		swarList.addCommand(settings);
		swarList.addCommand(showStore);
		swarList.addCommand(exit);

		try {

			// Makes swarList the current screen as soon as the MIDlet is built; any exception from
			// this call is ignored.
			startApp();

		} catch (Exception ex) {
		}

	}

	protected void destroyApp(boolean bl) throws MIDletStateChangeException {
	}

	protected void pauseApp() {

	}

	protected void startApp() throws MIDletStateChangeException {

		display.setCurrent(swarList);
	}

	protected void ShowTextFinshed() {
		display.setCurrent(swarList);
	}

	protected void gotoaya(int gotoAya, int swar) {

		int ayamin = Integer.parseInt(data.getFirstAyaNumOf(swar));

		int f_lastAya = Integer.parseInt(data.getLastAyaNumOf(swar));

		// The range check is inclusive: with first aya 1 and last aya 40, 1 and 40 are accepted
		// and 41 is rejected.
		if (!(gotoAya < (ayamin) || gotoAya > (f_lastAya))) {

			showtext = null;

			showtext = new ShowText(this, swar, gotoAya);

			display.setCurrent(showtext);

		} else {
			alert = new Alert("النتيجة",
					"الآيه المدخلة خارج نطاق الجزء أو السورة", null,
					AlertType.ERROR);
			alert.setTimeout(4000);
			// After the four-second alert the display returns to settingsScreen, the screen
			// created by the gotoaya command.
			display.setCurrent(alert, settingsScreen);
		}

	}

	protected void showStoreList() {
		try {

			// Deleting from the last index down keeps the remaining indices valid while the list
			// shrinks.
			for (int i = memory.size() - 1; i >= 0; i--) {
				memory.delete(i);

			}
			memo = new Vector(10, 5);
			rs = RecordStore.openRecordStore("rs2", true);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);

			int i = 0;
			while (re.hasNextElement()) {
				byte[] record = null;
				try {
					record = re.nextRecord();

				} catch (Exception err) {
					err.printStackTrace();

				}

				// Record bytes are signed (-128..127); for example, {2, 5, 1} becomes "2-5--1---".
				memo.addElement(record[0] + "-" + record[1] + "--"
						+ record[2] + "---");// the sorah number and the aya
												// number are separated by "-",
												// the inc. number follows "--"
												// and the entry ends with "---"

				memory.append(
								"("
										+ (++i)
										+ ")" + data.swartitles[record[0]] + "-" 
										+ "الآيه " + record[1]
										+ ": "
										+ data
												.getFirstWordsInAya(
														record[1], 2, record[0])
										+ "..." , null);

			}
			rs.closeRecordStore();
			// Both commands are removed first and re-added only when entries exist, so an empty
			// memo list shows only back.
			memory.removeCommand(remove);
			memory.removeCommand(showfromMemo);
			if (!memo.isEmpty()) {
				memory.addCommand(remove);
				memory.addCommand(showfromMemo);
			}
			display.setCurrent(memory);

		} catch (Exception a) {
			a.printStackTrace();
		}

	}

	public void commandAction(Command cmd, Displayable dml) {
		// if exit , notifyDestroyed
		if (cmd == exit) {
			notifyDestroyed();
		}
		if (cmd == show) {

			showtext = null;

			showtext = new ShowText(this, this.swarList.getSelectedIndex(), -1);

			display.setCurrent(showtext);

		}
		if (cmd == showStore) {
			this.showStoreList();

		}
		// The entry is dropped from both the vector and the list at the selected index. The whole
		// store is then deleted and rewritten from the remaining strings in vector order, so the
		// store again matches the vector.
		if (cmd == remove && !memo.isEmpty()) {

			String location = (String) memo.elementAt(memory.getSelectedIndex());

			memo.removeElementAt(memory.getSelectedIndex());
			memory.delete(memory.getSelectedIndex());

			// rebuild the record store from the remaining entries
			try {
				RecordStore.deleteRecordStore("rs2");
				rs = RecordStore.openRecordStore("rs2", true);
				for (int i = 0; i < memo.size(); i++) {
					location = (String) memo.elementAt(i);

					// Each field is recovered between its separators: "-" ends the surah, "--"
					// ends the aya and "---" ends the increment. indexOf("-") finds the first
					// dash, so this relies on the surah being the leading field; "--" is looked
					// for after the aya's first character, which is "-" when the aya is negative.
					byte b[] = { (byte) Integer.parseInt(location.substring(0,
							location.indexOf("-"))),
							(byte) Integer.parseInt(location.substring(
									location.indexOf("-") + 1, location
											.indexOf("--", location.indexOf("-") + 2))),
							(byte) Integer.parseInt(location.substring(
									location.indexOf("--", location.indexOf("-") + 2) + 2, location
											.indexOf("---"))) };
					rs.addRecord(b, 0, 3);

				}
				rs.closeRecordStore();
			} catch (Exception serr) {
				serr.printStackTrace();
			}

		}

		if (cmd == showfromMemo && !memo.isEmpty()) {

			String location = (String) memo.elementAt(memory.getSelectedIndex());
			// Tracing "2-5--1---": the first "-" is at 1, so the surah is "2". The "--" search
			// starts at 3, finds index 3, and gives the aya as "5". The increment runs from 5 to
			// the "---" at 6, giving "1".
			int sora = Integer.parseInt(location.substring(0, location
					.indexOf("-")));
			int oldaya = Integer.parseInt(location.substring(location
					.indexOf("-") + 1, location.indexOf("--", location.indexOf("-") + 2)));
			// The increment is stored on the MIDlet before the text screen is built.
			increament = Integer.parseInt(location.substring(location
					.indexOf("--", location.indexOf("-") + 2) + 2, location.indexOf("---")));
			showtext = null;
			showtext = new ShowText(this, sora, oldaya);
			display.setCurrent(showtext);

		}

		if (cmd == search) {

			searchForm = null;

			searchForm = new CustomForm(this);

			display.setCurrent(searchForm);

		}

		if (cmd == back) {

			display.setCurrent(swarList);

		}
		if (cmd == gotoaya) {

			settingsScreen = null;
			// Settings is built with 2 here and 1 for the settings command. sel is set to the
			// highlighted surah so the aya is looked up within it.
			settingsScreen = new Settings(this, 2);

			settingsScreen.sel = swarList.getSelectedIndex();

			Display.getDisplay(this).setCurrent(settingsScreen);

		}
		if (cmd == settings) {

			settingsScreen = null;

			settingsScreen = new Settings(this, 1);

			display.setCurrent(settingsScreen);

		}
	}
}
