/*
 * Stand-in for the ad SDK's VservManager. It shows no ads: at start it lets the game start, and
 * at end it ends the MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
	public static boolean startMainApp;
	MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	public void showAtStart()
	{
		startMainApp = true;
		((Valentine_Fever) midlet).startMainApp();
	}

	public void showAtEnd()
	{
		((Valentine_Fever) midlet).destroyApp(true);
		midlet.notifyDestroyed();
	}
}
