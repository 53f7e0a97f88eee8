/**
 * Holds per-object state; set() fully reinitializes a pooled instance before reuse.
 */
public class Character {
   
	boolean itsTuch;
	int no;
	int itsDeth =0;
	float x, y, vx, vy;
	int keyNO;
	boolean fillip;
	float Scal = 1.1F;
	void set(float _x, float _y, float _vx, float _vy, int _no,int keyno){
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		no = _no;
		itsTuch = false;
		itsDeth=0;
		keyNO = keyno;
		fillip =false;
	}
	
	
	
}
