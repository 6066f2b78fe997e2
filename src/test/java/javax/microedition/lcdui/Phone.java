/*
 * Starts the Soura MIDlet in MicroEmulator headless and acts on it as a user would. press finds a
 * command by label on the current screen and fires it through the display; shown first lets queued
 * events run, so each press sees the previous one's result.
 */
package javax.microedition.lcdui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Test helper: starts the MIDlet in MicroEmulator headless and presses its commands as a user does. */
public class Phone
{
	public static MIDlet start() throws Exception
	{
		MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "Soura"});
		MIDlet app = MIDletBridge.getCurrentMIDlet();
		// Polls up to 500 × 10 ms for a MIDlet other than the one running before, so an earlier
		// test's MIDlet isn't returned.
		for(int i = 0; (app == null || app == before) && i < 500; i++)
		{
			Thread.sleep(10);
			app = MIDletBridge.getCurrentMIDlet();
		}
		return app;
	}

	/** What the phone shows once the events queued before this call have run. */
	public static Displayable shown(MIDlet app) throws InterruptedException
	{
		final CountDownLatch ran = new CountDownLatch(1);
		Display display = Display.getDisplay(app);
		display.callSerially(new Runnable()
		{
			public void run()
			{
				ran.countDown();
			}
		});
		// The wait's outcome isn't checked; after 5 seconds the screen is read anyway.
		ran.await(5, TimeUnit.SECONDS);
		return display.getCurrent();
	}

	public static String labels(Displayable d)
	{
		StringBuilder s = new StringBuilder();
		for(Object c : d.getCommands())
			s.append(((Command)c).getLabel()).append('|');
		return s.toString();
	}

	public static Displayable press(MIDlet app, String label) throws InterruptedException
	{
		Displayable current = shown(app);
		for(Object c : current.getCommands())
			if(((Command)c).getLabel().equals(label))
			{
				MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction((Command)c, current);
				// null when the command ended the MIDlet, as exit does.
				return MIDletBridge.getCurrentMIDlet() == app ? shown(app) : null;
			}
		throw new AssertionError("no command " + label + " on " + current.getTitle() + ": " + labels(current));
	}
}
