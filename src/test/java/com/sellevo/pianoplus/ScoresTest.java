/*
 * Runs the scores menu flows against a local ScoresServer that is started before each test and
 * stopped after it. The server's URL goes into the default shared preferences under ScoresUrl. A
 * test types a name into the dialog, presses Ok and waits for the background fetch. It then checks
 * the posted form, the ranked list dialog or the error toast.
 */
package com.sellevo.pianoplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.EditText;

import example.sampleworks.db.ScoresServer;

import java.net.ServerSocket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScoresTest extends PianoScreen {
	private ScoresServer mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new ScoresServer(0);
		mServer.addScore("bob", 98765);
		// ann is added after bob but scores higher, so the answer must reorder them.
		mServer.addScore("ann", 1234567);
		pointAt(mServer.start());
	}

	@After
	public void stopServer() {
		mServer.stop();
	}

	private void pointAt(int port) {
		// commit writes synchronously, so the URL is in place before the next menu selection.
		PreferenceManager.getDefaultSharedPreferences(mMain).edit()
				.putString("ScoresUrl", "http://127.0.0.1:" + port + "/blackjack.php").commit();
	}

	private AlertDialog selected(int id) {
		mMain.onOptionsItemSelected(new RoboMenuItem(id));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types the name, presses Ok and lets the fetch finish and report on the main looper. */
	private void enterName(AlertDialog dialog, String name) throws Exception {
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// AsyncTask's serial executor runs one task at a time in order, so when this empty task
		// finishes, any fetch queued before it has finished too; the wait is capped at 10 s.
		FutureTask<Void> fetched = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(fetched);
		fetched.get(10, TimeUnit.SECONDS);
		// The fetch reports on the main looper, so a second idle is needed before its dialog or
		// toast appears.
		idle();
	}

	@Test
	public void topScoresAsksForANameThenShowsTheScoresRanked() throws Exception {
		AlertDialog name = selected(6);
		assertEquals("Highscore Name", shadowOf(name).getTitle());
		enterName(name, "ann");
		// Pressing Ok posts the name as a form body.
		assertEquals("name=ann", mServer.lastPost());
		AlertDialog scores = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Top Scores", shadowOf(scores).getTitle());
		// Rows read rank, score grouped with the default locale's separator, then name, best score
		// first.
		assertArrayEquals(new CharSequence[] {
				"#1  " + String.format("%,d", 1234567) + "  ann", "#2  " + String.format("%,d", 98765) + "  bob" },
				shadowOf(scores).getItems());
	}

	@Test
	public void nameFieldHoldsTheLastNameThroughRecreationAndAnEmptyNameIsAskedForAgain() throws Exception {
		// Item 2 opens the same name dialog; the name given here must be shown in it again after
		// recreation.
		enterName(selected(2), "ann");
		recreate();
		AlertDialog name = selected(2);
		assertEquals("ann", ((EditText) shadowOf(name).getView()).getText().toString());
		enterName(name, "");
		// Once the name was emptied, item 6 asks for a name again instead of showing scores.
		assertEquals("Highscore Name", shadowOf(selected(6)).getTitle());
	}

	@Test
	public void noServerShowsNoScoresFound() throws Exception {
		// The socket is closed before the fetch, so nothing listens on that port and the request
		// must fail.
		try (ServerSocket closed = new ServerSocket(0)) {
			pointAt(closed.getLocalPort());
		}
		enterName(selected(2), "ann");
		assertEquals("No Scores Found...Please try again later", ShadowToast.getTextOfLatestToast());
	}
}
