/*
 * Activity that the native side's calls land on through sudokuNetwork. onCreate keeps the newest
 * instance in static mAct and sets up the +1 button, the public fields hold values those calls
 * hand over, and results of activities started for result are passed on to sudokuNetwork after the
 * usual handling.
 */
package com.evvolia.sudokuGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class sudokuGame extends Activity {
	
	public static sudokuGame mAct = null;
	/**
	 * Bound to the main looper; the tests check that messages posted here carry the call's code as
	 * their what value.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	
	public byte[] m_SendJniMsg = new byte[3];
	public int m_leaderStar;
	public long m_leaderChallenge;
	public int mWin, mLose, m_iclearStage;
	public byte m_mode, m_iEScore;
	public String m_Filename, m_Strurl;
	public int m_enemyMsg, m_enemyNum1, m_enemyNum2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAct = this;
		sudokuNetwork.init_plusBtn();
	}
	
	// the enemy's answer, kept with the code (52 or 53) it came with
	public void enemyAnswerMsg(int _msg, int _num1, int _num2) {
		m_enemyMsg = _msg;
		m_enemyNum1 = _num1;
		m_enemyNum2 = _num2;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sudokuNetwork.onActivityResult(requestCode, resultCode, data);
	}
}
