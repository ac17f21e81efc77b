/*
 * Static entry points that copy numeric codes, numbers, a file name or a URL into fields of
 * sudokuGame.mAct and then post a Message to its mHandler, so the handler reads those fields when
 * the message arrives. They also manage a single Google +1 button that sits on top of the
 * activity's content frame, and every view change to it is posted to the same handler.
 * init_plusBtn must run first, because every other button method does nothing while plusoneBtn is
 * null. Tapping the button starts an activity with PLUS_ONE_REQUEST_CODE, and its result returns
 * through onActivityResult to click_plusBtn.
 */
package com.evvolia.sudokuGame;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusOneButton.OnPlusOneClickListener;

public class sudokuNetwork {
	
	/**
	 * Created once by init_plusBtn and shared by all the button methods; it stays null until then.
	 */
	public static PlusOneButton plusoneBtn = null;
	/**
	 * Used by init_plusBtn for the button size and by plusBtn_pos to choose the fallback drawable;
	 * changing it after init does not resize an existing button.
	 */
	public static int PLUSBTN_SIZE = PlusOneButton.SIZE_STANDARD;	// SIZE_SMALL / SIZE_MEDIUM / SIZE_STANDARD / SIZE_TALL
	public static final String GPLUS_ONE_URL = "https://play.google.com/store/apps/details?id=";
	/**
	 * Links the startActivityForResult call in refresh_plusBtn to the check in onActivityResult.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 191911;
	
	/**
	 * Stores the low byte of _msg in slot 0, routes _num1 and _num2 according to the code, then
	 * posts that byte as the message's what; for example 200 would arrive as -56.
	 */
	public static void doJniMessage(int _msg, int _num1, int _num2)
	{
		Log.i("sudokunetwork", "JniMessage Msg :"+_msg+"num1 :"+_num1+"num2 :"+_num2);
		
		sudokuGame.mAct.m_SendJniMsg[0] = (byte) _msg;
		
		if( _msg == 116)
		{
			sudokuGame.mAct.m_leaderStar = _num1;
			// The long literal makes the multiply happen in long, so 5 becomes 5000L without int
			// overflow.
			sudokuGame.mAct.m_leaderChallenge = _num2* 1000l;
		}
		else if( _msg == 117 )
		{
			sudokuGame.mAct.mWin = _num1;
			sudokuGame.mAct.mLose = _num2;
		}
		else if( _msg == 113 )
		{
			sudokuGame.mAct.m_iclearStage = _num1;
		}
		else if( _msg == 112 )
		{
			sudokuGame.mAct.m_mode = (byte) _num1;
		}
		else if ( _msg == 52 || _msg == 53 ) 
		{
			sudokuGame.mAct.enemyAnswerMsg(_msg, _num1, _num2);
		}
		else if ( _msg == 51) 
		{
			sudokuGame.mAct.m_iEScore = (byte) _num1;
		}
		else
		{
			// Only codes not matched above write slots 1 and 2, so for other codes these slots
			// keep their old values; the byte cast keeps the low 8 bits, so 300 becomes 44.
			sudokuGame.mAct.m_SendJniMsg[1] = (byte) _num1;
			sudokuGame.mAct.m_SendJniMsg[2] = (byte) _num2;
		}

		//Msg센딩....
		Message msg = Message.obtain(sudokuGame.mAct.mHandler, sudokuGame.mAct.m_SendJniMsg[0]);
		sudokuGame.mAct.mHandler.sendMessage(msg);

	}
	public static void doAnalyticFile(String _filename)
	{
		try {
			// The name is set before posting 114 so the handler can read it when the message runs.
			sudokuGame.mAct.m_Filename = _filename;
			Message msg = Message.obtain(sudokuGame.mAct.mHandler, 114);
			sudokuGame.mAct.mHandler.sendMessage(msg);
		}
		catch(Exception e) {
			
		}
	}	
	
	public static void doMoreGamesUrl(int _msg, int _type, String _url)
	{
		 
		try {
			// Code and type go into the shared array, and the URL goes into m_Strurl, before the
			// message is posted.
			sudokuGame.mAct.m_SendJniMsg[0] = (byte) _msg;
			sudokuGame.mAct.m_SendJniMsg[1] = (byte) _type;
			sudokuGame.mAct.m_Strurl = _url;
			Message msg = Message.obtain(sudokuGame.mAct.mHandler, sudokuGame.mAct.m_SendJniMsg[0]);
			sudokuGame.mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e) {
			
		}		
	}
	
	// function for integration with google +1 Button
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode and data are ignored, so any return for this request code flashes the
		// annotation.
		if(requestCode == PLUS_ONE_REQUEST_CODE) {
			
			click_plusBtn();
		}
	}
	
	public static void init_plusBtn() {
			
		if(plusoneBtn == null) {
			
			// The button is added hidden and unclickable; plusBtn_visible shows it and plusBtn_pos
			// places it.
			plusoneBtn = new PlusOneButton(sudokuGame.mAct);
			
			refresh_plusBtn();
		
			plusoneBtn.setSize(PLUSBTN_SIZE);
			plusoneBtn.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			
			FrameLayout.LayoutParams plusonelayout = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			
			plusonelayout.setMargins(0, 0, 0, 0);
			
			plusoneBtn.setLayoutParams(plusonelayout);
			        
			FrameLayout layout = sudokuGame.mAct.findViewById(android.R.id.content);
			
			layout.addView(plusoneBtn);
			
			plusoneBtn.setVisibility(View.INVISIBLE);
			plusoneBtn.setClickable(false);
		}
	}
	
	public static void plusBtn_pos(final float left, final float top, final float right, final float bottom, float scalex, float scaley) {
		
		sudokuGame.mAct.mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(plusoneBtn != null) {
					
					// With BOTTOM gravity, this margin puts the button's vertical centre at
					// bottom; bottom 100 with height 40 gives a margin of 80.
					int bot_margin = (int) bottom - (plusoneBtn.getMeasuredHeight() / 2);
					
					// not measured yet: fall back to the icon drawable's height
					if(plusoneBtn.getMeasuredHeight() == 0) {
						int icon_height = 0;
						if(PLUSBTN_SIZE == PlusOneButton.SIZE_STANDARD) {
							icon_height = sudokuGame.mAct.getResources().getDrawable(R.drawable.ic_plusone_standard_off_client).getMinimumHeight();
						} else if(PLUSBTN_SIZE == PlusOneButton.SIZE_SMALL) {
							icon_height = sudokuGame.mAct.getResources().getDrawable(R.drawable.ic_plusone_small_off_client).getMinimumHeight();
						} else if(PLUSBTN_SIZE == PlusOneButton.SIZE_MEDIUM) {
							icon_height = sudokuGame.mAct.getResources().getDrawable(R.drawable.ic_plusone_medium_off_client).getMinimumHeight();
						} else if(PLUSBTN_SIZE == PlusOneButton.SIZE_TALL) {
							icon_height = sudokuGame.mAct.getResources().getDrawable(R.drawable.ic_plusone_tall_off_client).getMinimumHeight();
						} else {
							icon_height = sudokuGame.mAct.getResources().getDrawable(R.drawable.ic_plusone_standard_off_client).getMinimumHeight();
						}
						bot_margin = (int)bottom - (icon_height / 2);
					}			
					
					FrameLayout.LayoutParams plusonelayout = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					
					plusonelayout.setMargins((int)left, (int)top, (int)right, bot_margin);
					
					plusoneBtn.setLayoutParams(plusonelayout);	
				}
				
			}
		});
	}
	
	public static void plusBtn_visible(final boolean val, final boolean clickable) {
		
		if(plusoneBtn != null) {
			sudokuGame.mAct.mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Clickability is also set on direct children so that taps on the inner views
					// follow the same setting.
					if(val) {
						
						plusoneBtn.setVisibility(View.VISIBLE);
						
						plusoneBtn.setClickable(clickable);
						for(int i = 0; i < plusoneBtn.getChildCount(); i++) {
							plusoneBtn.getChildAt(i).setClickable(clickable);
						}
						
					} else {
						
						plusoneBtn.setVisibility(View.INVISIBLE);
						plusoneBtn.setVisibility(View.GONE);
						plusoneBtn.setClickable(false);
					}
				}
			});
		}
	}
	
	public static void refresh_plusBtn() {
		
		if(plusoneBtn != null) {
			sudokuGame.mAct.mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The target URL is the store prefix plus this app's package name.
					plusoneBtn.initialize(GPLUS_ONE_URL + sudokuGame.mAct.getPackageName(), new OnPlusOneClickListener() {
						@Override
						public void onPlusOneClick(Intent intent) {
							sudokuGame.mAct.startActivityForResult(intent, PLUS_ONE_REQUEST_CODE);
						}
					});
				}
			});
		}
	}
	
	public static void click_plusBtn() {
		
		if(plusoneBtn != null) {
			
			sudokuGame.mAct.mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Shows annotation 1 right away; the delayed post below clears it 3000 ms
					// later.
					plusoneBtn.setAnnotation(1);
				}
			});
			
			sudokuGame.mAct.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					plusoneBtn.setAnnotation(PlusOneButton.ANNOTATION_NONE);
				}
			}, 3000l);
		}
	}
	
	/**
	 * Implemented in native code, not in Java.
	 */
	static public native void sudokuTest(int state);
 	
}
