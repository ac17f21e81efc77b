/*
 * Robolectric tests of sudokuNetwork's static calls against a live sudokuGame. Each test first
 * goes through start, which resets the shared static button state and builds the activity either
 * fully laid out or only created. It then makes calls and idles the main looper so posted work has
 * run before the assertions read the activity's fields or the button.
 */
package com.evvolia.sudokuGame;

import static android.os.Looper.getMainLooper;
import static com.evvolia.sudokuGame.sudokuNetwork.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.plus.PlusOneButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class sudokuNetworkTest {
	
	private static sudokuGame start(boolean laidOut) {
		// These static fields outlive each activity, so they are reset here, or a previous test's
		// button and size would carry over.
		plusoneBtn = null;
		PLUSBTN_SIZE = PlusOneButton.SIZE_STANDARD;
		// setup takes the activity through to visible, so the button gets measured; create alone
		// leaves it unmeasured, which is the case plusBtnPosUsesIconHeightBeforeLayout needs.
		sudokuGame act = laidOut ? Robolectric.buildActivity(sudokuGame.class).setup().get()
				: Robolectric.buildActivity(sudokuGame.class).create().get();
		idle(0);
		return act;
	}
	
	private static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	
	private static IntentForResult clickPlusOne(sudokuGame act) {
		plusoneBtn.getChildAt(0).performClick();
		return shadowOf(act).getNextStartedActivityForResult();
	}
	
	private static int[] margins() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) plusoneBtn.getLayoutParams();
		return new int[] {lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
	}
	
	@Test
	public void doJniMessageHandsValuesToActivityByCode() {
		sudokuGame act = start(true);
		// Each value is kept as a byte: 200 becomes -56, 0x1FF is 511 and keeps its low byte 0xFF
		// as -1, and 258 becomes 2; the message goes out under -56.
		doJniMessage(200, 0x1FF, 258);
		assertArrayEquals(new byte[] {-56, -1, 2}, act.m_SendJniMsg);
		assertTrue(act.mHandler.hasMessages(-56));
		// 3000000000 is above the int maximum of 2147483647, so the field is a long.
		doJniMessage(116, 3, 3000000);
		assertEquals(3000000000L, act.m_leaderChallenge);
		doJniMessage(117, 5, 4);
		doJniMessage(113, 7, 0);
		doJniMessage(112, 2, 0);
		doJniMessage(51, 9, 0);
		assertArrayEquals(new int[] {3, 5, 4, 7, 2, 9}, new int[] {act.m_leaderStar, act.mWin, act.mLose, act.m_iclearStage, act.m_mode, act.m_iEScore});
		doJniMessage(52, 1, 6);
		assertEquals(52, act.m_enemyMsg);
		doJniMessage(53, 4, 8);
		assertArrayEquals(new int[] {53, 4, 8}, new int[] {act.m_enemyMsg, act.m_enemyNum1, act.m_enemyNum2});
		// Slots 1 and 2 still hold -1 and 2 from the 200 call, so none of the later calls wrote
		// them.
		assertArrayEquals(new byte[] {53, -1, 2}, act.m_SendJniMsg);
	}
	
	@Test
	public void doAnalyticFileKeepsNameAndPosts114() {
		sudokuGame act = start(true);
		doAnalyticFile("stage.dat");
		assertEquals("stage.dat", act.m_Filename);
		assertTrue(act.mHandler.hasMessages(114));
	}
	
	@Test
	public void doMoreGamesUrlKeepsCodeTypeAndUrl() {
		sudokuGame act = start(true);
		doMoreGamesUrl(70, 2, "http://localhost/more");
		assertArrayEquals(new byte[] {70, 2, 0}, act.m_SendJniMsg);
		assertEquals("http://localhost/more", act.m_Strurl);
		assertTrue(act.mHandler.hasMessages(70));
	}
	
	@Test
	public void plusButtonStartsHiddenInContentAndInitialized() {
		sudokuGame act = start(true);
		assertSame(act.findViewById(android.R.id.content), plusoneBtn.getParent());
		assertEquals(View.INVISIBLE, plusoneBtn.getVisibility());
		assertFalse(plusoneBtn.isClickable());
		assertEquals(GPLUS_ONE_URL + "com.evvolia.sudokuGame", clickPlusOne(act).intent.getDataString());
	}
	
	@Test
	public void plusBtnPosCentresOnBottom() {
		start(true);
		plusBtn_pos(10, 20, 30, 200, 1, 1);
		idle(0);
		// The bottom margin is y less half the measured height, which centres the button
		// vertically on the given y.
		assertArrayEquals(new int[] {10, 20, 30, 200 - plusoneBtn.getMeasuredHeight() / 2}, margins());
	}
	
	@Test
	public void plusBtnPosUsesIconHeightBeforeLayout() {
		start(false);
		// Before layout the height comes from the size alone; for example, SIZE_TALL gives 60, so
		// the bottom margin is 200 - 30 = 170.
		int[][] sizeAndHeight = {{PlusOneButton.SIZE_SMALL, 16}, {PlusOneButton.SIZE_MEDIUM, 20},
				{PlusOneButton.SIZE_STANDARD, 24}, {PlusOneButton.SIZE_TALL, 60}};
		for (int[] c : sizeAndHeight) {
			PLUSBTN_SIZE = c[0];
			plusBtn_pos(0, 0, 0, 200, 1, 1);
			idle(0);
			assertEquals(200 - c[1] / 2, margins()[3]);
		}
	}
	
	@Test
	public void plusBtnVisibleShowsOrHides() {
		start(true);
		plusBtn_visible(true, false);
		idle(0);
		assertEquals(View.VISIBLE, plusoneBtn.getVisibility());
		// The frame and its inner button must both be unclickable, since a click reaches the inner
		// button.
		assertFalse(plusoneBtn.isClickable() || plusoneBtn.getChildAt(0).isClickable());
		plusBtn_visible(true, true);
		idle(0);
		assertTrue(plusoneBtn.isClickable() && plusoneBtn.getChildAt(0).isClickable());
		plusBtn_visible(false, true);
		idle(0);
		assertEquals(View.GONE, plusoneBtn.getVisibility());
		assertFalse(plusoneBtn.isClickable());
	}
	
	@Test
	public void plusOneResultShowsAnnotationForThreeSeconds() {
		sudokuGame act = start(true);
		IntentForResult started = clickPlusOne(act);
		assertEquals(191911, started.requestCode);
		// Result code 0 is RESULT_CANCELED, yet the annotation is still shown.
		shadowOf(act).receiveResult(started.intent, 0, null);
		// Idling 2999 ms and then 1 ms pins the reset to exactly 3000 ms after the result.
		idle(2999);
		assertEquals(1, plusoneBtn.annotation);
		idle(1);
		assertEquals(PlusOneButton.ANNOTATION_NONE, plusoneBtn.annotation);
		// A request code other than 191911 leaves the annotation at none.
		shadowOf(act).callOnActivityResult(7, 0, null);
		idle(0);
		assertEquals(PlusOneButton.ANNOTATION_NONE, plusoneBtn.annotation);
	}
}
