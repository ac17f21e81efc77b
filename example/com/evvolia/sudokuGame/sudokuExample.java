// Example start for the README, not part of the test run: Robolectric stands in for the phone and this class for
// the native game, calling sudokuNetwork as its C++ side does over JNI. Run: mvn -q test -Dtest=sudokuExample
package com.evvolia.sudokuGame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.plus.PlusOneButton;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class sudokuExample {
	
	/**
	 * Activity under test, read by show after each call.
	 */
	private sudokuGame act;
	
	private void show(String call) {
		// Runs the work the calls posted to the main looper, so the printed fields show its
		// effects and not the state before it.
		shadowOf(getMainLooper()).idle();
		PlusOneButton b = sudokuNetwork.plusoneBtn;
		// The button sits in a FrameLayout, so its params carry the four margins printed below.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) b.getLayoutParams();
		System.out.println(call + "\n  m_SendJniMsg " + Arrays.toString(act.m_SendJniMsg) + ", star " + act.m_leaderStar
				+ ", challenge " + act.m_leaderChallenge + ", win " + act.mWin + ", lose " + act.mLose + ", stage " + act.m_iclearStage
				+ ", enemy answer " + act.m_enemyMsg + " " + act.m_enemyNum1 + " " + act.m_enemyNum2 + ", file " + act.m_Filename
				+ ", url " + act.m_Strurl + "\n  +1 " + new String[] {"VISIBLE", "INVISIBLE", "GONE"}[b.getVisibility() / 4]
				+ ", clickable " + b.isClickable() + ", margins " + lp.leftMargin + " " + lp.topMargin + " " + lp.rightMargin + " "
				+ lp.bottomMargin + ", annotation " + b.annotation);
	}
	
	@Test
	public void run() {
		act = Robolectric.buildActivity(sudokuGame.class).setup().get();
		show("sudokuGame started");
		// The test of this same call expects m_leaderChallenge to be 3000000000, past the int
		// range.
		sudokuNetwork.doJniMessage(116, 3, 3000000);
		show("doJniMessage(116, 3, 3000000)");
		sudokuNetwork.doJniMessage(117, 12, 4);
		show("doJniMessage(117, 12, 4)");
		sudokuNetwork.doJniMessage(52, 5, 7);
		show("doJniMessage(52, 5, 7)");
		// The tests show the three values kept as bytes, so 200 prints as -56 and 300 as 44.
		sudokuNetwork.doJniMessage(200, 300, 2);
		show("doJniMessage(200, 300, 2), an unrecognised code");
		sudokuNetwork.doAnalyticFile("sudoku_stage.dat");
		show("doAnalyticFile(\"sudoku_stage.dat\")");
		sudokuNetwork.doMoreGamesUrl(70, 1, "http://localhost/moregames");
		show("doMoreGamesUrl(70, 1, \"http://localhost/moregames\")");
		// Going by the tests, the margins become 10, 0, 10 and 400 less half the button's measured
		// height.
		sudokuNetwork.plusBtn_pos(10, 0, 10, 400, 1, 1);
		show("plusBtn_pos(10, 0, 10, 400, 1, 1)");
		sudokuNetwork.plusBtn_visible(true, true);
		show("plusBtn_visible(true, true)");
		// Child 0 is the inner button that initialize gave its listener; the click starts an
		// activity for result.
		sudokuNetwork.plusoneBtn.getChildAt(0).performClick();
		IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		System.out.println("+1 clicked\n  started for result " + started.requestCode + ": " + started.intent.getAction() + " " + started.intent.getDataString());
		// Hands the result back through sudokuGame.onActivityResult, which the tests expect to
		// show annotation 1.
		shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, null);
		show("its result handed to the activity");
		// This runs past the three seconds the tests pin, so the annotation is back to none.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		show("3 seconds later");
	}
}
