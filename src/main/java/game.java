/*
 * Runs and draws one level of a key-and-touch game on a Canvas, with all shared game state held in
 * the main object mGR. paint calls DrawGamePlay: it either shows a briefing box or runs one
 * gameLogic step and then draws the ground, characters and HUD, so the logic rate follows the
 * repaint rate. gameLogic advances score and ground position, then calls pointerDown, which moves
 * the cursor, resolves hits, counts progress toward the level target, costs chances and respawns
 * characters. HandleGame turns pointer and key events into cursor position, isPDown and keypress,
 * and calls pointerDown at once so a hit does not wait for the next frame.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class game extends Canvas{

	/**
	 * True from a pointer press or digit key until a pointer release or the -7 key; while true,
	 * pointerDown tests the cursor against every untouched, live character.
	 */
	boolean isPDown = false;

	/**
	 * Incremented once per drawn gameplay frame.
	 */
	int count = 0;
	/**
	 * Cursor in world units, where 1.0 spans the full screen width or height (see
	 * screen2worldX/Y); starts at the centre, 0.5, 0.5.
	 */
	float px, py;
	main mGR;
	boolean isfillip = false;
	
	/**
	 * Set to "sad" in pointerDown when a touched character with no above 7 rises; DrawGamePlay
	 * resets it to "simple" every frame.
	 */
	String isface = "simple";

	
	game(main owner) throws IOException {

		mGR = owner;
		px = 0.5f;
		py = 0.5f;
		
	}

	/**
	 * One frame of logic: the score rises by 1 per frame and raises the high score with it;
	 * BGSPEED grows 0.00001 per frame, so after 1000 frames it is 0.01 higher, and that value
	 * becomes vx for respawned moChar characters.
	 */
	void gameLogic() {
		mGR.ResetCount++;
		mGR.mScore += 1;
		if(mGR.mHScore < mGR.mScore){mGR.mHScore =mGR.mScore;}
		
		main.BGSPEED += 0.00001f;
		
		// move holds frames of push-back: each hit on a character with no above 7 adds 6, so the
		// ground slides left 0.02 per frame, 0.12 in total, while GroundY toggles between 0 and
		// -0.05 to shake it.
		if(mGR.move > 0){
			mGR.move--;
			mGR.GroundX -= (0.02f);
			if( mGR.GroundY == 0){
				mGR.GroundY = -0.05f;
			}else{
				mGR.GroundY = 0;
			}
		}
			
		// After more than 100 frames with no such hit, the ground slides back right 0.02 per frame
		// until it is clamped at -0.15 with GroundY settled at 0.
		if(mGR.ResetCount > 100 ){
			
			mGR.GroundX += 0.02f;
			
			if( mGR.GroundY == 0){
				mGR.GroundY = -0.05f;
			}else{
				mGR.GroundY = 0;
			}
			
			if(mGR.GroundX >= -0.15f){
				mGR.GroundX = -0.15f;
				mGR.GroundY = 0;
			}
		}
		
		// Called every frame whatever the input; only isPDown and keypress decide whether a hit
		// can occur in this pass.
		pointerDown();

	}

	int j =9;
	float vy;
	void pointerDown() {

		// Cursor step per frame while a direction flag is held; each bound is checked before the
		// step, so px and py can pass a bound by at most one step.
		float onst = 0.05f;
		
		
		if (mGR.IsUp){if (py > 0.1f) py -= onst;}
		if (mGR.IsDown){if (py < 0.95f) py += onst;}
		if (mGR.IsLeft){if (px > 0.03f) px -= onst;}
		if (mGR.IsRight){if (px < 0.92f) px += onst;}

		for (int i = 0; i < mGR.moChar.length; i++) {
			
			// A nonzero itsDeth is a removal counter; since the score rises by 1 per frame it
			// advances once every 7 frames, and the character respawns once it passes 3.
			if(mGR.moChar[i].itsDeth >0)
				if(mGR.mScore % 7==0)
					{mGR.moChar[i].itsDeth += 1;}
			

			// Touch hit: the character's half-size in world units (texture size over screen size)
			// against the cursor treated as a circle of radius 0.01, with x shifted by speed to
			// match where it is drawn.
			if (isPDown
					&& CircRectsOverlap(mGR.moChar[i].x-mGR.speed, mGR.moChar[i].y,
							mGR.mTex_Char[0].getWidth()/(mGR.TX) / 2,
							mGR.mTex_Char[0].getHeight() / (mGR.TY) / 2, px,
							py, 0.01f) && !mGR.moChar[i].itsTuch && mGR.moChar[i].itsDeth==0) {
					
					mGR.moChar[i].itsTuch = true;
					mGR.Char_No = i;

					// While NoOfGift is above 0, a hit on a character with no below 8 spends one
					// gift and credits the current type; Gift_No then cycles 0..5 on any hit, for
					// example from 5 back to 0.
					if (mGR.NoOfGift > 0) 
					{
						if(mGR.moChar[i].no < 8)
						{	mGR.NoOfGift--;
							switch (mGR.Gift_No) {
								case 0: mGR.heart++;	mGR.heartL++;break;
								case 1: mGR.lips++;		mGR.lipsL++;break;
								case 2: mGR.bookey++;	mGR.bookeyL++;break;
								case 3: mGR.ring++;		mGR.ringL++;break;
								case 4: mGR.tedy++;		mGR.tedyL++;break;
								case 5: mGR.rose++;		mGR.roseL++;break;
							}
					}
						if(mGR.Gift_No<5){mGR.Gift_No++;}else{mGR.Gift_No=0;}
					}
					
					// Characters with no above 7 push the ground back and restart the 100-frame
					// wait before it returns.
					if(mGR.moChar[i].no > 7){
						mGR.ResetCount=0;
						mGR.move+=6;
					}
					
					if(mGR.moChar[i].no < 8){
						// mycount counts targets hit. Reaching target-1 and hitting one more
						// finishes the level: GameLevelWin when more levels remain, GameWin after
						// the last one.
						if(mGR.mycount < mGR.target-1 )
				    	{mGR.mycount++;}
				    	else 
				    	{
				    		
				    		// Levels are numbered from 0, so with Total_level 5, levels 0 to 3 end
				    		// in GameLevelWin and level 4 ends in GameWin.
				    		if(mGR.mLevel<mGR.Total_level-1 ){
				    			mGR.GameScreen = main.GameLevelWin;
				    			mGR.mMenuSel=1;
				    			mGR.SoundStop(0);
				    			mGR.SoundPlay(4);
				    			mGR.UpdateDB();
				    			mGR.mycount=0;
				    		}else{
				    			mGR.GameScreen = main.GameWin;
				    			mGR.UpdateDB();
				    			mGR.SoundStop(0);
				    			mGR.SoundPlay(4);
				    			 mGR.mycount=0;
				    			}
				    	}
					}
					
					// The hit character is moved next to the ground so its rise and the gift image
					// start there; itsTuch keeps it from being hit again.
					mGR.moChar[i].x =  mGR.GroundX+0.75f;
					
				}
			
				// Key hit: the digit must equal the character's keyNO, and only live, untouched
				// characters with x above -0.5 qualify. keypress is cleared on a match, so one
				// press hits at most one character across both loops.
				if (mGR.keypress != -1) {
					
					if (mGR.moChar[i].itsDeth == 0 && !mGR.moChar[i].itsTuch && mGR.moChar[i].x > -0.5f)
					if (mGR.moChar[i].keyNO == mGR.keypress) {
						
						mGR.Char_No = i;
	
						if (mGR.NoOfGift > 0) 
							{
								if(mGR.moChar[i].no < 8)
								{	mGR.NoOfGift--;
									switch (mGR.Gift_No) {
										case 0: mGR.heart++;	mGR.heartL++;break;
										case 1: mGR.lips++;		mGR.lipsL++;break;
										case 2: mGR.bookey++;	mGR.bookeyL++;break;
										case 3: mGR.ring++;		mGR.ringL++;break;
										case 4: mGR.tedy++;		mGR.tedyL++;break;
										case 5: mGR.rose++;		mGR.roseL++;break;
									}
							}
								if(mGR.Gift_No<5){mGR.Gift_No++;}else{mGR.Gift_No=0;}
							}
							
							if(mGR.moChar[i].no > 7){
								mGR.ResetCount=0;
								mGR.move+=6;
							}
							
							if(mGR.moChar[i].no < 8){
								if(mGR.mycount<mGR.target-1)
						    	{mGR.mycount++;}
						    	else 
						    	{
						    		
						    		if(mGR.mLevel<mGR.Total_level-1 ){
						    			mGR.GameScreen = main.GameLevelWin;
						    			mGR.mMenuSel=1;
						    			mGR.SoundStop(0);
						    			mGR.SoundPlay(4);
						    			mGR.UpdateDB();
						    			mGR.mycount=0;
						    		}else{
						    			mGR.GameScreen = main.GameWin;
						    			mGR.UpdateDB();
						    			mGR.SoundStop(0);
						    			mGR.SoundPlay(4);
						    			 mGR.mycount=0;
						    			}
						    				    	}
						    	
							}

						mGR.moChar[i].itsTuch = true;
						mGR.keypress = -1;
						mGR.moChar[i].x =  mGR.GroundX+0.75f;
					}
					
				}
			
			// A touched character with no below 8 rises 0.1 per frame and drifts left by vx; once
			// past x -0.1 it rises faster and is drawn unflipped at scale 1.1. A character with no
			// above 7 only rises.
			if(mGR.moChar[i].itsTuch){
				
				if(mGR.moChar[i].no < 8){
					mGR.moChar[i].y -= 0.1f;
					mGR.moChar[i].x -= mGR.moChar[i].vx;
					
					if(mGR.moChar[i].x<-0.1f){
						
						mGR.moChar[i].y -= 0.2f;
						mGR.moChar[i].fillip=false;
						mGR.moChar[i].Scal=1.1f;
					}
					
				}else{
					
					isface = "sad";
					mGR.moChar[i].y -= 0.1f;
					
				}
			}else{
				// An untouched character moves by vx, vy and bounces vertically by negating vy
				// outside the band 0.4 to 0.88.
				mGR.moChar[i].x += mGR.moChar[i].vx;
				mGR.moChar[i].y += mGR.moChar[i].vy;
				if (mGR.moChar[i].y > 0.88f)
				{
					mGR.moChar[i].vy = -mGR.moChar[i].vy;
				}
				else if(mGR.moChar[i].y < 0.4f){
					mGR.moChar[i].vy = -mGR.moChar[i].vy;
				}
			}

			// A live, untouched character with no below 8 that passes the ground image's right
			// edge (GroundX plus half the ground width in world units) costs one chance, stops and
			// starts its removal counter; the blood flag index depends on its height, and index 1
			// marks the last chance.
			if (mGR.moChar[i].x > mGR.GroundX+(mGR.mTex_Ground[0].getWidth()/mGR.TX)/2 && mGR.moChar[i].itsDeth == 0 && mGR.moChar[i].no < 8) 
			{
				
				mGR.mChances--;
				mGR.moChar[i].itsDeth =1;
				mGR.moChar[i].vx = mGR.moChar[i].vy = 0.0f;
				
				if(mGR.moChar[i].y > 0.8f){
					mGR.blood[2] = true;
				}else if(mGR.moChar[i].y > 0.4){mGR.blood[0] = true;}
				if(mGR.mChances<1){mGR.blood[1] = true;}
			}
			
			// Respawn 0.5 left of the leftmost moChar character (at most -0.5, since findLowest
			// starts at 0) at y 0.5, with vx BGSPEED, vy in [0, 0.1), type 0..9 from abs(nextInt()
			// % 10) and key from KeyNO[i].
			if ( mGR.moChar[i].x > 1.5f || mGR.moChar[i].y < -1.0f || mGR.moChar[i].y > 2.0f || mGR.moChar[i].itsDeth > 3) {
				
				mGR.moChar[i].set((findLowest() - 0.5f), 0.5f,	main.BGSPEED, (mGR.mRand.nextFloat() % 0.1f),	Math.abs((mGR.mRand.nextInt() % 10)),mGR.KeyNO[i]);
				

			}

		}
		
		// The second group takes hits and costs chances like the first, but gives no gifts, adds
		// nothing to mycount and does not bounce; hitting a character with no above 7 by touch
		// also vibrates for 200 ms when sound is on.
		for(int i=0;i<mGR.moChar2.length;i++){
			
			if(mGR.moChar2[i].itsDeth >0)
				if(mGR.mScore % 7==0)
					{mGR.moChar2[i].itsDeth += 1;}
			
			if (mGR.moChar2[i].x > mGR.GroundX+(mGR.mTex_Ground[0].getWidth()/mGR.TX)/2 && mGR.moChar2[i].itsDeth == 0 && mGR.moChar2[i].no < 8) 
			{
				
				mGR.mChances--;
				mGR.moChar2[i].itsDeth =1;
				mGR.moChar2[i].vx = mGR.moChar2[i].vy = 0.0f;
			}
			
			
			
			if (isPDown
					&& CircRectsOverlap(mGR.moChar2[i].x-mGR.speed, mGR.moChar2[i].y,
							mGR.mTex_Char[0].getWidth()/(mGR.TX) / 2,
							mGR.mTex_Char[0].getHeight() / (mGR.TY) / 2, px,
							py, 0.01f) && !mGR.moChar2[i].itsTuch && mGR.moChar2[i].itsDeth==0) {
				
				
					mGR.moChar2[i].itsTuch = true;
				
	
					if(mGR.moChar2[i].no > 7){
						mGR.ResetCount=0;
						mGR.move+=6;
						if(mGR.soundOn)
							{mGR.dis.vibrate(200);}
					}
					
					mGR.moChar2[i].x =  mGR.GroundX+0.75f;
					
				}
			
				if (mGR.keypress != -1) {
					
					if (mGR.moChar2[i].itsDeth == 0 && !mGR.moChar2[i].itsTuch && mGR.moChar2[i].x > -0.5f)	
					if (mGR.moChar2[i].keyNO == mGR.keypress) {
						
						
							if(mGR.moChar2[i].no > 7){
								mGR.ResetCount=0;
								mGR.move+=6;
							}

						mGR.moChar2[i].itsTuch = true;
						mGR.keypress = -1;
						mGR.moChar2[i].x =  mGR.GroundX+0.75f;
					}
					
				}
				
				
				
			if (mGR.moChar2[i].itsTuch){
				mGR.moChar2[i].y -= 0.1f;
			}else{
				mGR.moChar2[i].x += mGR.moChar2[i].vx;
				mGR.moChar2[i].y += mGR.moChar2[i].vy;
			}
			
			// When the counter reaches exactly 4 the character is parked at x 1.5, and itsDeth
			// becomes 6 so this runs once; drawing needs itsDeth 0, so it stays hidden.
			if(	mGR.moChar2[i].itsDeth==4){
					mGR.moChar2[i].set(1.5f, 0.0f, 0.05f, 0.0f,
							Math.abs((mGR.mRand.nextInt() % 10)),mGR.KeyNO[i]);
					mGR.moChar2[i].itsDeth=6;
	
			}
		}
		
		
		// moChar2[0] decides when the group is spent: past 1.1 in x or y, a new layout is started
		// with pattern2(-2.5) when nextInt() % 2 is 0, and with pattern1(-4.5) otherwise,
		// including negative odd values.
		if (mGR.moChar2[0].x > 1.1f || mGR.moChar2[0].y > 1.1f){
			
			if(mGR.mRand.nextInt() % 2 == 0){mGR.pattern2(-2.5f);}else{mGR.pattern1(-4.5f);}
			
		}
		
		
		// The game ends when chances run out or the ground has been pushed past -1.0; _msg is set
		// so DrawGamePlay and HandleGame take the briefing branch next time.
		if(mGR.mChances < 1 || mGR.GroundX < -1.00){
			
			mGR.GameScreen=main.GameOver;
			mGR.mMenuSel=1;
			mGR._msg=true;
			mGR.mycount=0;
			mGR.SoundStop(0);
			mGR.SoundStop(1);
			mGR.SoundStop(2);
			mGR.SoundStop(4);
			mGR.SoundPlay(3);
		} 
		
		
	}

	/**
	 * With _msg set, only the briefing box is drawn, showing target and chances, with ok0 over OK
	 * when mMenuSel is 1; otherwise one logic step runs before drawing.
	 */
	void DrawGamePlay(Graphics g) {
		if(mGR._msg){
			g.setColor(0, 0, 0);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawImage(mGR.mTex_Menu, 0, 0, 0x14);
			g.drawImage(mGR.mTex_box, XPos(0), YPos(0), 3);
			String t = "";
			t += mGR.target;
			g.drawString("You have to propose ", XPos(-0.65f), YPos(0.3f), 0);
			
			// The number is shifted left by the digit count of its string form, and the following
			// word right by it, to keep the two apart.
			mGR.Draw_number(g,mGR.target,XPos(-0.2f)-t.length(), YPos(0.07f));
			
			g.drawString("girls.", XPos(0)+t.length()+5, YPos(0.1f), 0);
			
			t ="";
			t += mGR.mChances;
			
			g.drawString("You have ", XPos(-0.65f), YPos(-0.1f), 0);
			mGR.Draw_number(g,mGR.mChances,XPos(-0.02f)-t.length(), YPos(-0.15f));
			g.drawString("chances.", XPos(0.05f)+t.length()+10, YPos(-0.1f), 0);
			g.drawImage(mGR.OK, (int) mGR.TX / 2, (int) mGR.TY / 2 +95, Graphics.VCENTER|Graphics.HCENTER);
			if (mGR.mMenuSel == 1){
				g.drawImage(mGR.ok0, (int) mGR.TX / 2, (int) mGR.TY / 2 +95, Graphics.VCENTER|Graphics.HCENTER);
			}
			
		}else{
		gameLogic();
		
		// Music track 0 restarts whenever it is not STARTED during GamePlay with sound on; if
		// gameLogic has just left GamePlay, it is stopped.
		if(mGR.GameScreen == main.GamePlay){if(mGR.soundOn){if(mGR.player[0].getState()!=Player.STARTED){mGR.SoundPlay(0);}}else{mGR.SoundStop(0);}}
		else{mGR.SoundStop(0);}
		

		count++;
		int rY;
		float gh = (mGR.mTex_Ground[0].getHeight() / mGR.TY);
		// Top of the ground image in pixels: for example TY 320 and a ground height of 160 give gh
		// 0.5, so (1.075 - 0.5) * 320 - 23 = 161.
		rY = (int) ((1.075 - gh + 0) * mGR.TY) - 23;
		// isface is set back every frame before drawing, so "sad" from pointerDown lasts only for
		// the frame it was set in.
		isface="simple";
		// Anchor 0x14 is Graphics.TOP | Graphics.LEFT.
		g.drawImage(mGR.mTex_Ground[mGR.bg_no], (int) (mGR.GroundX * mGR.TX), rY, 0x14 );
		
		// Gate image 1 is drawn before the characters and gate 0 after them, so characters appear
		// between the two layers.
		if(mGR.bg_no == 1){
			g.drawImage(mGR.mImg_bg1_Gates[1], (int) (mGR.GroundX * mGR.TX) +mGR.mImg_bg1_Gates[1].getWidth()+55, (int) (((1.075 - gh + 0) * mGR.TY)), 0x14 );
		}
		for (int i = 0; i < mGR.moChar.length; i++) {

			// Only live characters between x -0.5 and 1.5 are drawn, centred by anchor 3 (HCENTER
			// | VCENTER), with their key digit over them.
			if(mGR.moChar[i].x >-0.5f && mGR.moChar[i].x <1.5f  && mGR.moChar[i].itsDeth == 0)
			{
				
				if (!mGR.moChar[i].fillip) {
					g.drawImage(mGR.mTex_Char[mGR.moChar[i].no],
							(int) ((mGR.moChar[i].x-mGR.speed) * mGR.TX),
							(int) (mGR.moChar[i].y * mGR.TY), 3);
				}
				
				if (mGR.moChar[i].fillip) {
					drawImgScale(g, mGR.mTex_Charfllip[mGR.moChar[i].no],
							mGR.moChar[i].Scal, (int)((mGR.moChar[i].x-mGR.speed) * mGR.TX),
							(int) (mGR.moChar[i].y * mGR.TY));

				}
				mGR.Draw_number(g,mGR.moChar[i].keyNO,  (int) ((mGR.moChar[i].x-mGR.speed)*mGR.TX), (int) (mGR.moChar[i].y*mGR.TY));
				
			}
			
		}
		for (int i = 0; i < mGR.moChar2.length; i++) {

			if(mGR.moChar2[i].x >-1.5 && mGR.moChar2[i].x <1.5  && mGR.moChar2[i].itsDeth == 0)
			{
				
					g.drawImage(mGR.mTex_Char[mGR.moChar2[i].no],
							(int) ((mGR.moChar2[i].x-mGR.speed) * mGR.TX),
							(int) (mGR.moChar2[i].y * mGR.TY), 3);
				
				mGR.Draw_number(g,mGR.moChar2[i].keyNO,  (int) ((mGR.moChar2[i].x-mGR.speed)*mGR.TX), (int) (mGR.moChar2[i].y*mGR.TY));
				
			}
		}
			
		// The current gift image follows the last character hit in the first group while it is
		// still marked touched.
		if(mGR.moChar[mGR.Char_No].itsTuch)
		{
			
			g.drawImage(mGR.mImg_Gifts[mGR.Gift_No], (int) (mGR.moChar[mGR.Char_No].x * mGR.TX), (int) (mGR.moChar[mGR.Char_No].y*mGR.TY),0 );
			
		}
		if(mGR.bg_no == 1){
			g.drawImage(mGR.mImg_bg1_Gates[0], (int) (mGR.GroundX * mGR.TX +mGR.mImg_bg1_Gates[1].getWidth())+55, (int) (((1.075 - gh + 0) * mGR.TY)), 0x14 );
		}
		// HUD: the score image with NoOfGift, the chances count at top right, and the pause button
		// at bottom right, whose image index mMenuSel % 2 shows its highlight.
		g.drawImage(mGR.mTex_Score, 2,  1, 0);
		mGR.Draw_number(g, mGR.NoOfGift, mGR.mTex_Score.getWidth()+2, 1);
		
		g.drawImage(mGR.mImg_Gifts[0], (int)(mGR.TX-mGR.mTex_Live.getWidth())+10,  1, 0x14);
		mGR.Draw_number(g, mGR.mChances, (int)(mGR.TX-(mGR.ImgFont.getWidth()/7)), 1);
		
		g.drawImage(mGR.mTex_pause[mGR.mMenuSel%2], (int) (mGR.TX-mGR.mTex_pause[0].getWidth()/2), (int) (mGR.TY-(mGR.mTex_pause[0].getHeight()/2)), Graphics.VCENTER|Graphics.HCENTER);

		}
	}

	protected void paint(Graphics g) {

		DrawGamePlay(g);

	}

	/**
	 * Axis-aligned test with the rectangle given by its top-left corner and size; integer halving
	 * drops odd remainders.
	 */
	boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX,
			int RectY, int RectDX, int RectDY) {

		if (abs(centerX - (RectX + RectDX / 2)) <= RectDX / 2 + radius
				&& abs(centerY - (RectY + RectDY / 2)) <= RectDY / 2 + radius)
			return true;
		else
			return false;

	}

	int abs(int x) {
		return (x > 0) ? x : -x;
	}

	/**
	 * Circles overlap when the integer distance between centres, from sqrt below, is under the sum
	 * of the radii.
	 */
	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {

		int d = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

		if(d 	< (r1+r2) )	{	return true;}	else {return false;}

	}

	/**
	 * Keeps the low 16 bits, scales by 500 and shifts out 16 bits, giving 0..499; for example
	 * 0xffff * 500 >> 16 is 499. A new Random is made on each call.
	 */
	int get_rand() {
		Random r = new Random();
		int myNum = ((r.nextInt() & 0xffff) * 500) >> 16;
		return myNum;
	}

	float randfloat() {
		Random r = new Random();
		return r.nextFloat();
	}

	/**
	 * Floor square root by scanning upward; inputs below 3 return 1, including 0. For example x =
	 * 10: 4 and 9 are smaller, 16 is larger, so the result is 3.
	 */
	int sqrt(int x) {
		if (x < 3)
			return 1;
		for (int i = 2; i <= (x / 2) + 1; i++) {

			if (x == i * i) {
				return i;
			}

			if (x < (i * i))
				return i - 1;

		}

		return x;

	}

	/**
	 * CRX, CRY is a centre and CRDX, CRDY are half-extents; the circle is treated as its bounding
	 * square, so with centre 0.5, half-width 0.1 and radius 0.01 any centreX from 0.39 to 0.61
	 * passes.
	 */
	boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY,
			float centerX, float centerY, float radius) {

		if (Math.abs(centerX - CRX) <= CRDX + radius
				&& Math.abs(centerY - CRY) <= CRDY + radius)
			return true;
		else
			return false;

	}

	float screen2worldX(float screen) {
		return screen / mGR.TX;
	}

	float screen2worldY(float screen) {
		return screen / mGR.TY;
	}

	// event: 0 = pointer pressed, 1 = dragged, 2 = pointer released, 3 = key pressed, 4 = key released (x = key code, y = game action)
	boolean HandleGame(int event, int x, int y) {
		
		// While the briefing is shown, all input goes to closing it, and the method returns true.
		if(mGR._msg){
			mGR.mMenuSel=0;
			if(event == 3 ){
				
				int key = x;
	 			int gameKey = y;
	 			
	 			// Fire or 5 closes the briefing and starts play (GamePlay).
	 			if (key == Canvas.KEY_NUM5 || gameKey == Canvas.FIRE ){
		 			
		 			
		 			mGR._msg = false;
		 			mGR.GameScreen =main.GamePlay;
		 			
	 			}
				
			}
			
			// A press on the OK button highlights it and a release on it starts play; radius 2
			// adds a small margin around the button.
			if(event == 0 )
		 	{
			   mGR.mMenuSel=0;
			   if (CircRectsOverlap((int) mGR.TX / 2, (int) mGR.TY / 2 +95,mGR.ok0.getWidth()/2,mGR.ok0.getHeight()/2, x, y,2.0f) )
			   {
				   mGR.mMenuSel=1;
			   }
		 	}

		 	if(event == 2 )
		 	{
		 		
		 		if (CircRectsOverlap((int) mGR.TX / 2, (int) mGR.TY / 2 +95,mGR.ok0.getWidth()/2,mGR.ok0.getHeight()/2, x, y,2.0f) )
			   	{
				 			mGR._msg = false;
				 			mGR.GameScreen =main.GamePlay;
				 			mGR.mMenuSel = 0;
		 			
						}

		 	}
			return true;
		}
		
		int key = x;
		
		// -7 is handled as the pause key: it ends any press and opens GamePause.
		if (key == -7 ){
 			isPDown = false;
 			mGR.GameScreen=main.GamePause;
			mGR.mMenuSel=1;

			// Track 3 is the game-over sound started by pointerDown.
			mGR.SoundStop(3);
 			
 		}
		
		
		
		// Each digit key press sets keypress and also treats x,y as a pointer position. On key events y
		// is the game action, so px/py take those values. Pointer events and key releases skip this.
		if (event == 3)
		switch(key){
			
				case Canvas.KEY_NUM0:{
					mGR.keypress = 0;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM1:{
					mGR.keypress = 1;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM2:{
					mGR.keypress = 2;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM3:{
					mGR.keypress = 3;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM4:{
					mGR.keypress = 4;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM5:{
					mGR.keypress = 5;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM6:{
					mGR.keypress = 6;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM7:{
					mGR.keypress = 7;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM8:{
					mGR.keypress = 8;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
				case Canvas.KEY_NUM9:{
					mGR.keypress = 9;
					isPDown = true;
					px = screen2worldX(x);
					py = screen2worldY(y);
					pointerDown();
					break;
				}
			}
		
	 // A press on the pause button only selects it. Opening pause happens on release (event 2)
	 // while mMenuSel is 1; a pointer event off the button clears it.
	 if (event < 3) mGR.mMenuSel = 0;
	 // The pause button is centred at TX minus half its width and TY minus half its height, the
	 // same place DrawGamePlay draws it.
	 if(CircRectsOverlap(	mGR.TX -  (mGR.mTex_pause[0].getWidth()/2),
			 				mGR.TY -  (mGR.mTex_pause[0].getHeight()/2),
	 						mGR.mTex_pause[0].getWidth()/2,
	 						mGR.mTex_pause[0].getHeight()/2,
	 						x,
	 						y,
	 						3.0f)) 
	 						{
	 							
	 							mGR.mMenuSel=1;
	 						}
		 	switch (event) {

		 	// A press sets the cursor and runs a hit pass at once.
		 	case 0:{
		 		isPDown = true;
				px = screen2worldX(x);
				py = screen2worldY(y);
				pointerDown();
				
		 		break;
		 	}
		 	// A release ends the touch and opens pause only if the press and release both landed
		 	// on the button, leaving mMenuSel at 1.
		 	case 2:{
		 		isPDown = false;
		 		if(mGR.mMenuSel == 1){
		    		
	    			mGR.GameScreen=main.GamePause;
	    			mGR.mMenuSel=1;

	    			mGR.SoundStop(3);
		 			
		 		}
		 		
		 		break;
		 	}
		 	}
		 	
		
		return true;

	}

	

	/**
	 * Minimum x over the first group, starting from 0, so the result is at most 0; for xs 0.3,
	 * -0.2 and -1.1 it returns -1.1, and the respawn goes to -1.6.
	 */
	float findLowest() {

		float lowest = 0;

		for (int i = 0; i < mGR.moChar.length; i++) {
			if (mGR.moChar[i].x < lowest) {
				lowest = mGR.moChar[i].x;
			}

		}

		return lowest;
	}

	/**
	 * Scales through mGR.rescaleImage on every draw, then draws the result centred at x, y.
	 */
	void drawImgScale(Graphics gl, Image img, float scal, int x, int y) {
		Image img2 = mGR.rescaleImage(img, scal, (scal));

		gl.drawImage(img2,
				x, y, 3);
	}
	
	
	 /**
	  * Maps -1..1 across the screen width; for example TX 240 and x -0.65 give 0.35 * 120 = 42.
	  */
	 int XPos(float x)
	{
		return (((int) ((1.0f + x) * mGR.TX / 2)));
	}

	 /**
	  * Flipped so positive y is higher on screen; for example TY 320 and y 0.3 give 0.7 * 160 =
	  * 112.
	  */
	 int YPos(float y) {
		return (((int) ((1.0f - y) * mGR.TY / 2)));
	}


}
