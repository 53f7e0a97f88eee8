/*
 * MIDlet entry point that shows a start ad through VservManager before running the game. startApp
 * builds the ad settings and starts the ad flow once, guarded by isStartInstanceRunning, until
 * VservManager.startMainApp becomes true. After that, startApp and pauseApp go straight to the
 * game. startMainApp builds the main canvas once, shows it and runs it on its own thread, and
 * pausing during play stops players 0 to 4.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Valentine_Fever extends MIDlet
{
	main g;
	public boolean gamestart;
	
	public void startMainApp()
	{
		try {
			// The gamestart check stops a later startApp call, such as a resume, from building a
			// second canvas and thread.
			if (!gamestart) 
			{
				g = new main(this);
				Display.getDisplay(this).setCurrent(g);
				Thread myThread = new Thread(g); 
				myThread.start();
				gamestart = true;
			}
		} catch (Exception e) {}
	}

	public void pauseMainApp()
	{
		try{
			// Only the play screen reacts here. A null g or player throws, and the catch swallows
			// it.
			switch(g.GameScreen)
			{

			// Play stops all five players and switches to pause.
			case main.GamePlay:
			{	g.player[0].stop();
				g.player[1].stop();
				g.player[2].stop();
				g.player[3].stop();
				g.player[4].stop();
				g.GameScreen = main.GamePause;
			 }
			break;
			}
		}catch (Exception exception) 
		{

		}

	}

	public void destroyApp(boolean unconditional)
			{   try{
				g.player[0].stop();
				g.player[1].stop();
				g.player[2].stop();
				g.player[3].stop();
				g.player[4].stop();
			}catch(Exception e){}
		}
	public void pauseApp()
	{	
			// The game canvas is only built once the ad flow has handed over, so before that a
			// pause does nothing.
			if(!VservManager.startMainApp)
		{
		
		return;
		}
			else
			pauseMainApp();
			
	}

	public void constructorMainApp()
	{
	g = null;
	}
	
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	protected void startApp()
	{
		if(VservManager.startMainApp)
		{
			startMainApp();
			return;
		}
		else if(isStartInstanceRunning) return;
		{
	    // This flag is set before the settings are built, so a repeated startApp during the ad
	    // flow returns early instead of creating a second VservManager.
	    isStartInstanceRunning = true;
		configHashTable = new Hashtable();
		
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");

		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		
		configHashTable.put("showAds","true");
		
		// On this path startMainApp is not called, so the game starts only on a later startApp
		// after VservManager.startMainApp is true.
		new VservManager(this, configHashTable).showAtStart();

		return;
		}
	}
	static boolean isStartInstanceRunning;
}
