/*
 * Runs a MIDP game canvas as a state machine. The GameScreen field picks which draw method paint
 * calls and which handler each pointer or key callback forwards to. Handlers change GameScreen to
 * move between the logo, splash, menu, level grid, play, pause, result, info and ad screens. The
 * constructor loads all images, builds the sound players and reads saved progress through ZuluxDb,
 * whose slots 0 to 5 hold gift totals and slot 6 the highest unlocked level. A round starts when
 * mLevel is set, a new game object is made and reset is called; reset re-seeds the character rows
 * and then calls Levels. Handlers share the event codes 0 press, 1 drag, 2 release, 3 key press
 * and 4 key release.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Extends Canvas for drawing and input callbacks, and implements Runnable so a thread can drive
 * periodic repaints through run.
 */
public final class main extends Canvas implements Runnable {

    /**
     * Seven flags; reset clears all of them to false at every round start.
     */
    boolean blood[];
    /**
     * Toggled by the menu and pause sound items; each toggle to false also stops all five players
     * at once.
     */
    boolean soundOn;
    boolean IsLeft, IsRight, IsUp, IsDown, IsFire;
    boolean more;
    /**
     * Values for GameScreen. paint and the pointer and key callbacks switch on them; paint sends
     * any value without its own case, GamePlay included, to mgame.paint.
     */
    public static final int GameLogo = 0;
    public static final int GameSplash = 1;
    public static final int GameStart = 2;
    public static final int GamePlay = 3;
    public static final int GameOver = 4;
    public static final int GameHightScore = 5;
    public static final int GameHelp = 6;
    public static final int GamePause = 7;
    public static final int GameAbout = 8;
    public static final int GameFacebook = 9;
    public static final int Gamead1 = 10;
    public static final int Gamead2 = 11;
    public static final int GameLevel = 12;
    public static final int GameWin = 13;
    public static final int GameLevelWin = 14;
    /**
     * mMenuSel means something different on each screen: 1 to 6 on the main menu, 1 to 3 on pause,
     * 0 to 24 for a level cell or 100 for the back button on the level grid, and 1 or 2 on the
     * result screens; 0 usually means nothing is highlighted.
     */
    int GameScreen, ResetCount, mMenuSel, mChances = 0, mHScore, mScore, NewScore = 0, move, splash_check = 0;
    /**
     * Screen width and height in pixels. The constructor overwrites these start values with the
     * full-screen size, and XPos, YPos and every centred layout read them.
     */
    float TX = 240, TY = 297;
    /**
     * Static, so one value is shared across instances; reset sets it to 0.02 at each round start.
     */
    public static float BGSPEED = 0.002f;
    float GroundX, GroundY;
    float speed = 0.0f;
    int mycount = 0;
    int target = 0;
    /**
     * ClrLevel is the highest unlocked 0-based level index, persisted in db slot 6; mLevel is the
     * 0-based index of the level being played, which Levels reads.
     */
    int ClrLevel = 1, mLevel = 1;
    Image Next, OK, Menu, Retry, mImg_Level_win, mImg_Congratulation;
    boolean _msg = true;
    boolean sk_check = false;
    MIDlet mid;
    /**
     * Replaced by a new game object when Play is chosen on the main menu, when a level is picked
     * and when Next is chosen after a level is won; Retry on the game-over screen keeps the
     * existing object.
     */
    game mgame;
    Display dis;
    Random mRand = new Random();
    Image ImgFont;
    Image mTex_Menu; // image for main menu background 
    Image mTex_splashbg;
    Image mTex_splash;
    Image mTex_LOGO;
    Image mTex_selection; // image for selection of menu title
    Image[] mTex_Ground; // image for background
    Image mTex_Aboutimg;
    Image mTex_Help;
    Image mTex_highscr;
    Image mTex_Gameover;
    Image mTex_about; // image for about menu title
    Image mTex_exit; // image for exit menu title
    Image mTex_exitsel; // image for selection of exit menu title
    Image mTex_help; // image for help menu title
    Image mTex_highscore; // image for highscore menu title
    Image mTex_more; //image for more menu title
    Image mTex_play; // image for play menu title
    Image mTex_soundon; // image for sound on menu title
    Image mTex_soundoff; // image for sound off menu title
    Image[] mTex_pause;
    Image[] mTex_resume;
    Image[] mTex_menubt;
    Image[] mTex_sundbt;
    Image[] mTex_bladeb;
    Image[] mTex_Char; // images for girls and zombies
    Image[] mTex_back;
    Image[] mTex_blade; // image for blade
    Image[] mTex_Charfllip; // transformed copies of the character images
    Image mTex_Live;
    Image mTex_Score;
    Image mTex_box;
    Image mTex_home1;
    Image mTex_treeup;
    /**
     * Eleven characters each: reset lays out moChar in a row, and pattern1 or pattern2 fill
     * moChar2.
     */
    Character moChar[];
    Character moChar2[];
    /**
     * Holds 100 ints, but only indices 0 to 9 are written, by pattern2, and only those are read
     * when characters are set.
     */
    int KeyNO[];
    int keypress = -1;
    private RecordStore rs = null;
    static final String WIN_REC_STORE1 = "valentine";
    private int[] score1;
    /**
     * Five MIDI players indexed by slot; SoundPlay recreates a slot before each start, so the
     * array entries change over time.
     */
    public Player[] player;
    int Low = 0, High = 10;
    String newCallbackId;
    /**
     * Zone number placed in the ad request query by ADNetworkLoad.
     */
    String ZONEID = "100";
    /**
     * Filled by ADNetworkLoad from the first two matching pieces of the ad response: outgoing is
     * the first, opened by adlink, and incomming is the second, the image location.
     */
    String incomming, outgoing;
    /**
     * mTexAdd2 is the downloaded ad image, and mTexAdd1 the bundled one that GameAD draws when no
     * download succeeded.
     */
    Image mTexAdd2, mTexAdd1;
    String URL;
    Image download, skip, exitad;
    /**
     * Adlink keeps the result of the last platformRequest made by adlink.
     */
    public boolean morelink, Adlink;
    boolean exitch;
    ZuluxDb db;
    int mIndex;
    Image mImg_Level_Sel;
    /**
     * Has five slots, but load fills only four, and reset picks an index from 0 to 2, so only the
     * first three are drawn.
     */
    Image[] mImg_GameOver_Text;
    Image mImg_Level_Lock;
    Image mImg_Level_Unlock;
    Image mImg_Gifts[];

// Menu Text Image
    Image mTex_about0;
    Image mTex_exit0;
    Image mTex_exitsel0;
    Image mTex_help0;
    Image mTex_highscore0;
    Image mTex_more0;
    Image mTex_play0;
    Image mTex_soundon0;
    Image mTex_soundoff0;

//Images
    Image mImg_bg1_Gates[];


    Image Next0;
    Image Retry0;
    Image ok0;

// Game Variable
    int bg_no = 0;
    int gameover_text_no;
    /**
     * Number of levels; mLevel is capped at Total_level - 1, so the last index is 24.
     */
    int Total_level = 25;

// Level Selection
    int diffX;
    int diffY;
    int xx;
    int yy;

    /**
     * Saved gift totals; CheckDB reads them from db slots 0 to 5 and UpdateDB writes them back in
     * the same order.
     */
    int heart;
    int lips;
    int bookey;
    int ring;
    int tedy;
    int rose;

    /**
     * Per-round gift tallies. Levels zeroes them at each round start, and DrawGameLevelWin shows
     * them.
     */
    int heartL;
    int lipsL;
    int bookeyL;
    int ringL;
    int tedyL;
    int roseL;
    int giftL;
    /**
     * Levels resets this to 0 at each round start.
     */
    int NoOfTap;

    /**
     * Levels sets this equal to target at each round start.
     */
    int NoOfGift;
    int Char_No;
    int Gift_No;

    /**
     * Order matters here: KeyNO must exist before load, because load ends in reset, which reads
     * KeyNO. CheckDB runs last, so its saved ClrLevel replaces whatever was set before it.
     */
    public main(MIDlet midlet) throws IOException, RecordStoreNotOpenException {

        mid = midlet;
        setFullScreenMode(true);// to enable fullscreen mode 
        //getscreensize
        TX = getWidth();
        // Read after setFullScreenMode(true), so the size includes the area freed by full-screen
        // mode.
        TY = getHeight();

        // Set before load because reset reads GameScreen.
        GameScreen = GameLogo;
        KeyNO = new int[100];
        load();
        dis = Display.getDisplay(mid);
        // soundOn is the sound switch; true means sound is on, and every SoundPlay call checks it
        // first.
        soundOn = true;
        soundload();
        CheckDB();
    }

    /**
     * Builds one MIDI player per slot: 0 the in-game loop, 1 the menu, 2 to 4 event sounds. Any
     * failure stops the remaining slots from being created and is only printed; later SoundPlay
     * and SoundStop calls swallow the resulting exceptions.
     */
    public void soundload() {
        try {
            player = new Player[5];
            player[0] = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
            player[1] = Manager.createPlayer(getClass().getResourceAsStream("/menu.mid"), "audio/midi");
            player[2] = Manager.createPlayer(getClass().getResourceAsStream("/gift.mid"), "audio/midi");
            player[3] = Manager.createPlayer(getClass().getResourceAsStream("/go.mid"), "audio/midi");
            player[4] = Manager.createPlayer(getClass().getResourceAsStream("/lc.mid"), "audio/midi");
        } catch (Exception e) {
            System.out.println("error sound =  " + e);
        }
    }

    /**
     * Opens the store, seeds it on first run and copies the saved values into fields. The slot
     * order here must match UpdateDB and DrawHighScore.
     */
    public void CheckDB() {
        db = new ZuluxDb();
        // A zero count from READ_db is treated as a first run: one record and the initial scores
        // are inserted before any slot is read.
        if (db.READ_db() == 0) {
            db.INSERT_db("1");
            db.INSERT_Score();
        }
        score1 = new int[7];
        ring = db.READ_Score(0);
        tedy = db.READ_Score(1);
        bookey = db.READ_Score(2);
        rose = db.READ_Score(3);
        heart = db.READ_Score(4);
        lips = db.READ_Score(5);
        // Slot 6 overwrites the ClrLevel left by earlier code, so the level grid starts from the
        // saved progress.
        ClrLevel = db.READ_Score(6);
    }

    /**
     * Loads every image, builds the character objects and ends by calling reset. Each step's
     * result must exist before the next reads it: diffX and diffY need the lock image, and reset
     * needs moChar, moChar2, blood and KeyNO.
     */
    void load() throws IOException {

        mImg_Level_Lock = add("Level_Lock_Off.png");
        mImg_Level_Unlock = add("Level_Lock_On.png");
        mImg_Level_Sel = add("levelsel.png");

        // These fields fix the spacing of the level grid; DrawLevel and HandleLevel both read
        // them, so the drawn cells and the touch areas stay aligned.
        diffY = mImg_Level_Unlock.getHeight();
        diffX = mImg_Level_Unlock.getWidth() + 20;


        mImg_GameOver_Text = new Image[5];
        // Fills slots 0 to 3 from numbered files 1 to 4; slot 4 stays null.
        for (int ii = 0; ii < 4; ii++) {
            mImg_GameOver_Text[ii] = add("gameoverimgtext" + (ii + 1) + ".png");

        }


        mImg_bg1_Gates = new Image[2];
        mImg_bg1_Gates[0] = add("frontgate.png");
        mImg_bg1_Gates[1] = add("backgate.png");

        ok0 = add("ok_0.png");
        Next0 = add("next_0.png");
        Retry0 = add("retry_0.png");



        // Six gift images loaded from numbered files 1 to 6.
        mImg_Gifts = new Image[6];
        for (int ii = 0; ii < mImg_Gifts.length; ii++) {
            mImg_Gifts[ii] = add("gift_" + (ii + 1) + ".png");
        }


        mTex_play0 = add("play_0.png");
        mTex_soundon0 = add("sound_on_0.png"); //image for sound on menu title
        mTex_soundoff0 = add("sound_off_0.png"); //image for sound off menu title
        mTex_highscore0 = add("high_score_0.png"); //image for highscore menu title
        mTex_about0 = add("about_0.png"); //image for about menu title
        mTex_help0 = add("help_0.png");//image for help menu title
        mTex_more0 = add("play.png");
        mTex_exit0 = add("exit_0.png"); //image for exit menu title

        OK = add("ok.png");
        mImg_Congratulation = add("congratulation.png");
        mImg_Level_win = add("levelcomplete.png");
        Next = add("next.png");
        Retry = add("retry.png");

        // Loaded directly rather than through add, so a missing strip throws IOException out of
        // load and the constructor instead of yielding null.
        ImgFont = Image.createImage("/font_strip.png"); //image for Font of score

        mTex_Aboutimg = add("aboutimg.png");
        mTex_Help = add("helpimg.png");

        mTex_splashbg = add("menubg.jpg");

        mTex_LOGO = add("gameneeti.jpg");
        mTex_splash = add("splash.jpg");


        mTex_highscr = add("highscoreimg.png");
        mTex_Gameover = add("gameoverimg.png");

        mTex_box = add("board.png");
        mTex_back = new Image[2];
        mTex_back[0] = add("back.png");
        mTex_back[1] = add("back_0.png");

        mTex_pause = new Image[2];
        mTex_pause[0] = add("pause.png");
        mTex_pause[1] = add("pauseselect.png");

        mTex_resume = new Image[2];
        mTex_resume[0] = add("resume.png");
        mTex_resume[1] = add("resume_0.png");

        mTex_menubt = new Image[2];
        mTex_menubt[0] = add("menu.png");
        mTex_menubt[1] = add("menu_0.png");

        mTex_sundbt = new Image[4];

        mTex_Menu = add("menubg.jpg");
        mTex_Ground = new Image[2];
        mTex_Ground[0] = add("bg1.jpg");
        mTex_Ground[1] = add("bg2.jpg");
        mTex_play = add("play.png"); //image for play menu title
        mTex_soundon = add("sound_on.png"); //image for sound on menu title
        mTex_soundoff = add("sound_off.png"); //image for sound off menu title
        mTex_highscore = add("high_score.png"); //image for highscore menu title
        mTex_about = add("about.png"); //image for about menu title
        mTex_help = add("help.png");//image for help menu title
        mTex_more = add("play.png");
        mTex_exit = add("exit.png"); //image for exit menu title
        mTex_Score = add("gift-hart.png");
        mTex_Live = add("lives.png");

        // Indices 0 to 7 are girls and 8 to 10 are zombies; pattern1 and pattern2 pick images by
        // these indices.
        mTex_Char = new Image[11];
        mTex_Char[0] = add("girl (1).png");
        mTex_Char[1] = add("girl (2).png");
        mTex_Char[2] = add("girl (3).png");
        mTex_Char[3] = add("girl (4).png");
        mTex_Char[4] = add("girl (5).png");
        mTex_Char[5] = add("girl (6).png");
        mTex_Char[6] = add("girl (7).png");
        mTex_Char[7] = add("girl (8).png");
        mTex_Char[8] = add("zombie1.png");
        mTex_Char[9] = add("zombie2.png");
        mTex_Char[10] = add("zombie3.png");


        mTex_Charfllip = new Image[11];
        mTex_Charfllip[0] = Image.createImage(mTex_Char[0], 0, 0, mTex_Char[0].getWidth(), mTex_Char[0].getHeight(), Sprite.TRANS_MIRROR);
        mTex_Charfllip[1] = Image.createImage(mTex_Char[1], 0, 0, mTex_Char[1].getWidth(), mTex_Char[1].getHeight(), Sprite.TRANS_MIRROR);
        mTex_Charfllip[2] = Image.createImage(mTex_Char[2], 0, 0, mTex_Char[1].getWidth(), mTex_Char[2].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[3] = Image.createImage(mTex_Char[3], 0, 0, mTex_Char[1].getWidth(), mTex_Char[3].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[4] = Image.createImage(mTex_Char[4], 0, 0, mTex_Char[1].getWidth(), mTex_Char[4].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[5] = Image.createImage(mTex_Char[5], 0, 0, mTex_Char[1].getWidth(), mTex_Char[5].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[6] = Image.createImage(mTex_Char[6], 0, 0, mTex_Char[1].getWidth(), mTex_Char[6].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[7] = Image.createImage(mTex_Char[7], 0, 0, mTex_Char[1].getWidth(), mTex_Char[7].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[8] = Image.createImage(mTex_Char[8], 0, 0, mTex_Char[1].getWidth(), mTex_Char[8].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[9] = Image.createImage(mTex_Char[9], 0, 0, mTex_Char[1].getWidth(), mTex_Char[9].getHeight(), Sprite.TRANS_NONE);
        mTex_Charfllip[10] = Image.createImage(mTex_Char[10], 0, 0, mTex_Char[10].getWidth(), mTex_Char[10].getHeight(), Sprite.TRANS_NONE);


        // Creates every Character object once here; reset and the pattern methods later only
        // re-set these objects and never replace them.
        moChar = new Character[11];
        int i;
        for (i = 0; i < moChar.length; i++) {
            moChar[i] = new Character();
        }
        moChar2 = new Character[11];
        for (i = 0; i < moChar2.length; i++) {

            moChar2[i] = new Character();
        }
        // Must be allocated before reset runs, because reset clears each flag.
        blood = new boolean[7];

        reset();
    }

    /**
     * Prefixes a slash so the name resolves from the root of the application's resources. On any
     * failure it prints the error and returns null.
     */
    Image add(String ID) {
        ID = "/" + ID;
        try {
            return (Image.createImage(ID));
        } catch (Exception e) {
            System.out.println("image not load     " + e);
            return null;
        }
    }

    /**
     * Returns a copy of the loaded image transformed with Sprite.TRANS_MIRROR_ROT180, which flips
     * it top to bottom. Any exception yields null.
     */
    Image FLIP(String ID) {
        try {
            ID = "/" + ID;
            Image img = add(ID);
            return (Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR_ROT180));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prepares a new round: it alternates the background, picks the game-over text, lays out the
     * character rows, restores the background speed, clears the blood flags, and finally calls
     * Levels for mLevel's rules. Every round start and retry calls it after setting mLevel.
     */
    void reset() {
        // Flips bg_no between 0 and 1 on each call, so consecutive rounds alternate between the
        // two backgrounds.
        if (bg_no == 1) {
            bg_no = 0;
        } else {
            bg_no = 1;
        }
        // nextInt(3) yields 0, 1 or 2, so only the first three game-over texts are ever chosen.
        gameover_text_no = mRand.nextInt(3);

        GroundX = 0.0f;

        ResetCount = 0;
        mycount = 0;


        // This loop reads KeyNO before pattern2 refills it, so it sees the values left from the
        // previous call, all zero on the first call.
        for (int i = 0; i < moChar.length; i++) {


            // The first argument spaces the characters 0.2 apart, from -0.16 for index 0 to -2.16
            // for index 10. nextFloat() % 0.1f keeps the fourth argument in [0, 0.1). i % 10 makes
            // index 10 reuse image 0.
            moChar[i].set(i * -0.2f - 0.16f, 0.5f, 0.03f, (mRand.nextFloat() % 0.1f), i % 10, KeyNO[i]);

        }


        GroundX = 0.0f;
        // Starts moChar2 at -4.5, well left of where moChar begins.
        pattern2(-4.5f);
        if (GameScreen == GamePlay) {
        }

        BGSPEED = 0.02f;
        for (int i = 0; i < blood.length; i++) {
            blood[i] = false;
        }

        // Runs last, so the chances and target it sets use the mLevel chosen before reset was
        // called.
        Levels();
    }

    /**
     * Clears the per-round gift tallies and tap count, then sets the rules for mLevel, a 0-based
     * index from 0 to 24. getRandom(a, b) yields a value from a to b-1, so level index 0 gets
     * mChances 3 or 4 and a target from 5 to 14. The targets widen in steps through the levels, and
     * the last level (index 24) is fixed at mChances 7 and target 60. An mLevel outside 0..24
     * matches no case and keeps the previous round's values. NoOfGift always starts equal to
     * target.
     */
    void Levels() {
        heartL = 0;
        lipsL = 0;
        bookeyL = 0;
        ringL = 0;
        tedyL = 0;
        roseL = 0;
        NoOfTap = 0;

        // Every case follows the same pattern and differs only in the ranges. For example, level
        // index 12 takes mChances from getRandom(3, 5), giving 3 or 4, and target from
        // getRandom(15, 30), giving 15 to 29.
        switch (mLevel) {
            case 0://Level 1
                mChances = getRandom(3, 5);
                target = getRandom(5, 15);

                NoOfGift = target;
                break;

            case 1://Level 2
                mChances = getRandom(3, 5);
                target = getRandom(5, 15);
                NoOfGift = target;
                break;

            case 2://Level 3
                mChances = getRandom(3, 5);
                target = getRandom(5, 15);

                NoOfGift = target;
                break;

            case 3://Level 4
                mChances = getRandom(3, 5);
                target = getRandom(5, 15);
                NoOfGift = target;
                break;

            case 4://Level 5
                mChances = getRandom(3, 5);
                target = getRandom(5, 15);
                NoOfGift = target;
                break;

            case 5://Level 6
                mChances = getRandom(3, 5);
                target = getRandom(10, 20);
                NoOfGift = target;
                break;

            case 6://Level 7
                mChances = getRandom(3, 5);
                target = getRandom(10, 20);
                NoOfGift = target;
                break;

            case 7://Level 8
                mChances = getRandom(3, 5);
                target = getRandom(10, 20);
                NoOfGift = target;
                break;
            case 8://Level 9
                mChances = getRandom(3, 5);
                target = getRandom(10, 20);
                NoOfGift = target;
                break;
            case 9://Level 10
                mChances = getRandom(3, 5);
                target = getRandom(10, 20);
                NoOfGift = target;
                break;
            case 10://Level 11
                mChances = getRandom(3, 5);
                target = getRandom(15, 30);
                NoOfGift = target;
                break;
            case 11://Level 12
                mChances = getRandom(3, 5);
                target = getRandom(15, 30);
                NoOfGift = target;
                break;
            case 12://Level 13
                mChances = getRandom(3, 5);
                target = getRandom(15, 30);
                NoOfGift = target;
                break;
            case 13://Level 14
                mChances = getRandom(3, 5);
                target = getRandom(15, 30);
                NoOfGift = target;
                break;
            case 14://Level 15
                mChances = getRandom(3, 5);
                target = getRandom(15, 30);
                NoOfGift = target;
                break;
            case 15://Level 16
                mChances = getRandom(3, 5);
                target = getRandom(15, 30);
                NoOfGift = target;
                break;
            case 16://Level 17
                mChances = getRandom(3, 5);
                target = getRandom(20, 35);
                NoOfGift = target;
                break;
            case 17://Level 18
                mChances = getRandom(3, 5);
                target = getRandom(20, 35);
                NoOfGift = target;
                break;
            case 18://Level 19
                mChances = getRandom(3, 5);
                target = getRandom(20, 35);
                NoOfGift = target;
                break;
            case 19://Level 20
                mChances = getRandom(3, 5);
                target = getRandom(20, 35);
                NoOfGift = target;
                break;
            case 20://Level 21
                // From index 20 on, the upper bound rises to 7, so mChances can be 3 to 6.
                mChances = getRandom(3, 7);
                target = getRandom(30, 45);
                NoOfGift = target;
                break;
            case 21://Level 22
                mChances = getRandom(3, 7);
                target = getRandom(30, 45);
                NoOfGift = target;
                break;
            case 22://Level 23
                mChances = getRandom(3, 7);
                target = getRandom(30, 45);
                NoOfGift = target;
                break;
            case 23://Level 24
                mChances = getRandom(3, 7);
                target = getRandom(35, 45);
                NoOfGift = target;
                break;
            case 24://Level 25
                mChances = 7;
                target = 60;
                NoOfGift = target;
                break;
        }

    }

    /**
     * Sets all eleven moChar2 entries around x with offsets of up to ±0.2. One coin flip chooses
     * the image range for all slots except slot 3, which takes the overlapping range on the other
     * side.
     */
    void pattern1(float x) {

        int img = 4;
        // Math.abs of a remainder by 7 gives 0 to 6, whatever the sign of nextInt.
        int img1 = Math.abs(mRand.nextInt() % 7);
        // nextInt() % 2 can be -1, 0 or 1, and only 0 takes this branch. With img = 0 the other
        // slots get images 0 to 6 and slot 3 gets 4 to 10; otherwise the other slots get 4 to 10
        // and slot 3 gets 0 to 6.
        if (mRand.nextInt() % 2 == 0) {
            img = 0;
            img1 += 4;

        }


        moChar2[0].set(x - 0.1f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[0]);

        moChar2[1].set(x + 0.1f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[1]);

        moChar2[2].set(x - 0.2f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[2]);

        moChar2[3].set(x + 0.0f, 0.5f, 0.02f, 0.0f, img1, KeyNO[3]);

        moChar2[4].set(x + 0.2f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[4]);



        moChar2[5].set(x - 0.1f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[5]);

        moChar2[6].set(x + 0.1f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[6]);

        moChar2[7].set(x - 0.1f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[7]);

        moChar2[8].set(x + 0.1f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[8]);

        moChar2[9].set(x - 0.0f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[9]);

        // Slot 10 takes KeyNO[0], the same key value as slot 0.
        moChar2[10].set(x + 0.2f, 0.5f, 0.02f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[0]);




    }

    /**
     * For from < to, the result is from to to - 1: getRandom(3, 5) gives 3 or 4. For from > to, it
     * is from - |to - from| + 1 to from: getRandom(10, 4) gives 5 to 10. from and to must differ,
     * since nextInt(0) throws IllegalArgumentException.
     */
    public static int getRandom(int from, int to) {
        if (from < to) {
            return from + new Random().nextInt(Math.abs(to - from));
        }
        return from - new Random().nextInt(Math.abs(to - from));
    }

    /**
     * Resets KeyNO[0..9] to 0..9, then sets all eleven moChar2 entries. It uses the same image
     * coin flip as pattern1; slots 0 to 4 get a third argument of 0.01, and slots 5 to 10 get 0.
     */
    void pattern2(float x) {

        int img = 4;
        int img1 = Math.abs(mRand.nextInt() % 7);
        for (int i = 0; i < 10; i++) {
            KeyNO[i] = i;
        }
        if (mRand.nextInt() % 2 == 0) {
            img = 0;
            img1 += 4;

        }


        moChar2[0].set(x - 0.0f, 0.5f, 0.01f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[0]);

        moChar2[1].set(x + 0.2f, 0.5f, 0.01f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[1]);

        moChar2[2].set(x - 0.2f, 0.5f, 0.01f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[2]);

        moChar2[3].set(x - 0.0f, 0.5f, 0.01f, 0.0f, img1, KeyNO[3]);

        moChar2[4].set(x + 0.0f, 0.5f, 0.01f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[4]);



        // Slots 5 and 6 use fixed image 4, an offset of -3.0 and a second argument of -0.5, unlike
        // the 0.5 used by every other slot.
        moChar2[5].set(x - 3.0f, -0.5f, 0.0f, 0.0f, 4, KeyNO[4]);

        moChar2[6].set(x - 3.0f, -0.5f, 0.0f, 0.0f, 4, KeyNO[5]);

        moChar2[7].set(x - 0.0f, 0.5f, 0.0f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[6]);

        moChar2[8].set(x + 0.2f, 0.5f, 0.0f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[7]);

        moChar2[9].set(x - 0.2f, 0.5f, 0.0f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[8]);

        moChar2[10].set(x - 0.0f, 0.5f, 0.0f, 0.0f, Math.abs(mRand.nextInt() % 7) + img, KeyNO[9]);




    }

    /**
     * Forwards a touch release to the current screen's handler as event 2. On the splash screen, a
     * release alone moves to the main menu.
     */
    public void pointerReleased(int x1, int y1) {
        switch (GameScreen) {
            case GameLogo:
                break;

            case GameSplash:
                GameScreen = GameStart;
                break;

            case GameStart:
                HandleMenu(2, x1, y1);
                break;

            case GamePlay:
                mgame.HandleGame(2, x1, y1);
                break;

            case GameOver:
            case GameHightScore:
            case GameHelp:
            case GameAbout:
                HandleAbout(2, x1, y1);
                break;

            case GamePause:
                HandlePause(2, x1, y1);
                break;

            case Gamead1:
            case Gamead2:
                backHandleAd(2, x1, y1);
                break;

            case GameLevel:
                HandleLevel(2, x1, y1);
                break;
            case GameWin:
                HandleGameWin(2, x1, y1);
                break;
            case GameLevelWin:
                HandleGameLevelWin(2, x1, y1);
                break;
        }
    }

    /**
     * Forwards drags as event 1 only for the menu, play, info and pause screens; the level grid,
     * result and ad screens ignore drags.
     */
    protected void pointerDragged(int x1, int y1) {
        switch (GameScreen) {
            case GameLogo:
                break;

            case GameSplash:
                break;

            case GameStart:
                HandleMenu(1, x1, y1);
                break;

            case GamePlay:
                mgame.HandleGame(1, x1, y1);
                break;

            case GameOver:
            case GameHightScore:
            case GameHelp:
            case GameAbout:
                HandleAbout(1, x1, y1);
                break;

            case GamePause:
                HandlePause(1, x1, y1);
                break;

        }
    }

    /**
     * Forwards a touch press as event 0 to the current screen's handler; press handlers usually
     * only pick the highlighted item, and the matching release acts on it.
     */
    public void pointerPressed(int x1, int y1) {
        switch (GameScreen) {
            case GameLogo:
                break;

            case GameSplash:
                break;

            case GameStart:
                HandleMenu(0, x1, y1);
                break;

            case GamePlay:
                mgame.HandleGame(0, x1, y1);
                break;

            case GameOver:
            case GameHightScore:
            case GameHelp:
            case GameAbout:
                HandleAbout(0, x1, y1);
                break;

            case GamePause:
                HandlePause(0, x1, y1);
                break;

            case Gamead1:
            case Gamead2:
                backHandleAd(0, x1, y1);
                break;

            case GameLevel:
                HandleLevel(0, x1, y1);
                break;
            case GameWin:
                HandleGameWin(0, x1, y1);
                break;
            case GameLevelWin:
                HandleGameLevelWin(0, x1, y1);
                break;
        }
    }

    /**
     * Tests a point against a rectangle whose top-left is (x, y), using strict comparisons, so
     * edges miss. With x = 0 and dx = 50, only x1 from 1 to 49 hits.
     */
    public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
        if (x1 > x && x1 < x + dx) {
            if (y1 > y && y1 < y + dy) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Forwards key releases as event 4 only while playing; all other screens ignore them.
     */
    protected void keyReleased(int key) {

        // Cleared on every release, on any screen, as long as a game object exists.
        if (mgame != null) {
            mgame.isPDown = false;
        }


        int gameKey = getGameAction(key);
        switch (GameScreen) {
            case GameLogo:
                break;

            case GameSplash:
                break;

            case GameStart:
                break;

            case GamePlay:
                mgame.HandleGame(4, key, gameKey);
                break;

            case GameOver:
                break;

            case GamePause:
                break;
        }

    }

    protected void keyPressed(int key) {
        // Taken from the raw key code, so handlers receive the original game action even after the
        // key code below is rewritten.
        int gameKey = getGameAction(key);
        boolean keyChanged = false;
        // Checks whether none of the digit key codes map to a game action, which is taken as
        // a full keyboard. Only in that case are certain letter codes rewritten to digit, star and
        // hash codes, so the handlers below can test only for KEY_NUM constants. Each rewrite is
        // guarded by keyChanged, so at most one rewrite applies per press.
        if (getGameAction(Canvas.KEY_NUM0) == 0 && getGameAction(Canvas.KEY_NUM1) == 0 && getGameAction(Canvas.KEY_NUM2) == 0 && getGameAction(Canvas.KEY_NUM3) == 0 && getGameAction(Canvas.KEY_NUM4) == 0 && getGameAction(Canvas.KEY_NUM5) == 0 && getGameAction(Canvas.KEY_NUM6) == 0
                && getGameAction(Canvas.KEY_NUM7) == 0 && getGameAction(Canvas.KEY_NUM8) == 0 && getGameAction(Canvas.KEY_NUM9) == 0) {
            if (key == 106) {
                key = Canvas.KEY_POUND;
                keyChanged = true;
            }
            if (key == 117 && !keyChanged) {
                key = Canvas.KEY_STAR;
                keyChanged = true;
            }
            if (key == 109 && !keyChanged) {
                key = Canvas.KEY_NUM0;
                keyChanged = true;
            }
            if (key == 114 && !keyChanged) {
                key = Canvas.KEY_NUM1;
                keyChanged = true;
            }
            if (key == 116 && !keyChanged) {
                key = Canvas.KEY_NUM2;
                keyChanged = true;
            }
            if (key == 121 && !keyChanged) {
                key = Canvas.KEY_NUM3;
                keyChanged = true;
            }
            if (key == 102 && !keyChanged) {
                key = Canvas.KEY_NUM4;
                keyChanged = true;
            }
            if (key == 103 && !keyChanged) {
                key = Canvas.KEY_NUM5;
                keyChanged = true;
            }
            if (key == 104 && !keyChanged) {
                key = Canvas.KEY_NUM6;
                keyChanged = true;
            }
            if (key == 118 && !keyChanged) {
                key = Canvas.KEY_NUM7;
                keyChanged = true;
            }
            if (key == 98 && !keyChanged) {
                key = Canvas.KEY_NUM8;
                keyChanged = true;
            }
            if (key == 110 && !keyChanged) {
                key = Canvas.KEY_NUM9;
                keyChanged = true;
            }



        }
        switch (GameScreen) {
            case GameLogo:
                break;

            case GameSplash:
                // Any key on the splash screen opens the menu with Play highlighted.
                mMenuSel = 1;
                GameScreen = GameStart;
                break;

            case GameStart:
                HandleMenu(3, key, gameKey);
                break;

            case GamePlay:
                mgame.HandleGame(3, key, gameKey);
                break;

            case GameOver:
            case GameHightScore:
            case GameHelp:
            case GameAbout:
                HandleAbout(3, key, gameKey);
                break;

            case GamePause:
                HandlePaused(3, key, gameKey);
                break;
            case Gamead1:
            case Gamead2:
                HandleAD(key, gameKey, 0);
                break;
            case GameLevel:
                HandleLevel(3, key, gameKey);
                break;
            case GameWin:
                HandleGameWin(3, key, gameKey);
                break;
            case GameLevelWin:
                HandleGameLevelWin(3, key, gameKey);
                break;
        }

    }

    /**
     * Draws a number digit by digit from a strip of 11 equal-width glyph cells, where digit d is
     * cell d. For example, with a 110-pixel strip, digit 7 is copied from x = 70 and 10 pixels
     * wide, and the i-th character is drawn at x + i * 10. Only non-negative numbers map to digit
     * cells.
     */
    void Draw_number(Graphics g, int number, int x, int y) {
        String strs = "" + number;
        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i);
            g.drawRegion(ImgFont, (k - '0') * ImgFont.getWidth() / 11, 0,
                    ImgFont.getWidth() / 11, ImgFont.getHeight(), 0,
                    x + (i * ImgFont.getWidth() / 11), y, 0);
        }
    }

    public void paint(Graphics g) {
        // Clears the whole canvas to white before any screen draws.
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());

        switch (GameScreen) {
            case GameLogo:
                // Counts paints on the logo screen, and the 16th paint moves on to the splash.
                // With run repainting every 100 ms, that takes about 1.6 seconds.
                splash_check++;
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, getWidth(), getHeight());

                g.drawImage(mTex_LOGO, (int) TX / 2 - (mTex_LOGO.getWidth() / 2), (int) TY / 2 - (mTex_LOGO.getHeight() / 2), 20);

                if (splash_check > 15) {
                    GameScreen = GameSplash;
                }
                break;

            case GameSplash:
                g.drawImage(mTex_splash, 0, 0, 20);
                break;

            case GameStart:
                DrawMenu(g);
                break;

            case GameOver:
                DrawGameover(g);

                break;

            case GameHightScore:
                DrawHighScore(g);
                break;

            case GameHelp:
                DrawHelp(g);
                break;

            case GamePause:
                // Stops the in-game music on every paint while paused.
                SoundStop(0);
                DrawPause(g);
                break;

            case GameAbout:
                DrawAbout(g);
                break;

            case Gamead1:
            case Gamead2:
                GameAD(g);
                break;
            case GameLevel:
                DrawLevel(g);
                break;
            case GameWin:
                DrawGameWin(g);
                break;
            case GameLevelWin:
                DrawGameLevelWin(g);
                break;
            default:

                mgame.paint(g);



                break;
        }

    }

    /**
     * Draws the three pause buttons stacked at the horizontal centre, then redraws the highlighted
     * one with its selected image on top. The sound button shows the current on or off state.
     */
    public void DrawPause(Graphics g) {
        g.drawImage(mTex_Menu, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(mTex_resume[0], XPos(0), YPos(0.3f), Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mTex_menubt[0], XPos(0), YPos(0.0f), Graphics.VCENTER | Graphics.HCENTER);

        if (soundOn == false) {
            g.drawImage(mTex_soundoff, XPos(0), YPos(-0.3f), Graphics.VCENTER | Graphics.HCENTER);
        } else if (soundOn == true) {
            g.drawImage(mTex_soundon, XPos(0), YPos(-0.3f), Graphics.VCENTER | Graphics.HCENTER);
        }


        switch (mMenuSel) {
            case 1:
                g.drawImage(mTex_resume[1], XPos(0), YPos(0.3f), Graphics.VCENTER | Graphics.HCENTER);
                break;
            case 2:
                g.drawImage(mTex_menubt[1], XPos(0), YPos(0.0f), Graphics.VCENTER | Graphics.HCENTER);
                break;
            case 3:
                if (soundOn != true) {
                    g.drawImage(mTex_soundoff0, XPos(0), YPos(-0.3f), Graphics.VCENTER | Graphics.HCENTER);
                    break;
                } else {
                    g.drawImage(mTex_soundon0, XPos(0), YPos(-0.3f), Graphics.VCENTER | Graphics.HCENTER);
                    break;
                }
        }
    }

    /**
     * Key handling for pause: up and down move through items 1 to 3 and wrap at both ends.
     * Activation checks only the FIRE game action, so it applies to whatever item is highlighted
     * after any move.
     */
    boolean HandlePaused(int event, int x, int y) {

        if (event == 3) {

            if (x == Canvas.KEY_NUM2 || y == Canvas.UP) {
                if (mMenuSel > 1) {
                    mMenuSel--;
                } else {
                    mMenuSel = 3;
                }
            } else if (x == Canvas.KEY_NUM8 || y == Canvas.DOWN) {
                if (mMenuSel < 3) {
                    mMenuSel++;
                } else {
                    mMenuSel = 1;
                }
            }
            if (y == Canvas.FIRE) {
                switch (mMenuSel) {
                    case 1:
                        GameScreen = GamePlay;
                        break;
                    case 2:
                        // Leaving pause through Menu goes to the level grid with cell 0
                        // highlighted, not to the main menu.
                        GameScreen = GameLevel;
                        mMenuSel = 0;
                        break;
                    case 3:
                        soundOn = !soundOn;
                        if (soundOn == false) {
                            SoundStop(0);
                            SoundStop(1);
                            SoundStop(2);
                            SoundStop(3);
                            SoundStop(4);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Touch handling for pause: a press picks the button under the finger, and a release acts on
     * that pick, so sliding off between press and release still activates the pressed item.
     */
    boolean HandlePause(int event, int x, int y) {
        if (event == 0) {
            mMenuSel = 0;
            if (CircRectsOverlap(XPos(0), YPos(0.3f), mTex_resume[0].getWidth() / 2, mTex_resume[0].getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0), YPos(0.0f), mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 2;
            }
            // The sound button's hit area uses the sound-off image size for both states.
            if (CircRectsOverlap(XPos(0), YPos(-0.3f), mTex_soundoff.getWidth() / 2, mTex_soundoff.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 3;
            }

        }

        if (event == 2) {

            switch (mMenuSel) {
                case 1:
                    GameScreen = GamePlay;
                    break;
                case 2:
                    GameScreen = GameLevel;
                    mMenuSel = 0;

                    break;
                case 3:
                    soundOn = !soundOn;
                    if (soundOn == false) {
                        SoundStop(0);
                        SoundStop(1);
                        SoundStop(2);
                        SoundStop(3);
                        SoundStop(4);
                    }
                    break;

            }
            // Clears the highlight after every release, whether or not a button was hit.
            mMenuSel = 0;

        }
        return true;
    }

    /**
     * Draws the level-complete panel with Menu on the left and Next on the right, the highlighted
     * one replaced by its selected image. The six round tallies are printed in the same row order
     * that DrawHighScore uses for the saved totals.
     */
    public void DrawGameLevelWin(Graphics g) {

        _msg = true;
        g.drawImage(mTex_Menu, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(mTex_box, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mImg_Level_win, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);

        g.drawImage(mTex_menubt[0], (int) TX / 2 - 55, (int) TY - mTex_menubt[1].getHeight(), Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(Next, (int) TX / 2 + 50, (int) TY - Next.getHeight(), Graphics.VCENTER | Graphics.HCENTER);

        switch (mMenuSel) {
            case 1:
                g.drawImage(mTex_menubt[1], (int) TX / 2 - 55, (int) TY - mTex_menubt[1].getHeight(), Graphics.VCENTER | Graphics.HCENTER);
                break;
            case 2:
                {
                    g.drawImage(Next0, (int) TX / 2 + 50, (int) TY - Next.getHeight(), Graphics.VCENTER | Graphics.HCENTER);
                }
                break;
        }

        Draw_number(g, ringL, (int) TX / 2, (int) TY / 2 - 30);
        Draw_number(g, tedyL, (int) TX / 2, (int) TY / 2 - 12);
        Draw_number(g, bookeyL, (int) TX / 2, (int) TY / 2 + 4);
        Draw_number(g, roseL, (int) TX / 2, (int) TY / 2 + 22);
        Draw_number(g, heartL, (int) TX / 2, (int) TY / 2 + 40);
        Draw_number(g, lipsL, (int) TX / 2, (int) TY / 2 + 58);

    }

    /**
     * Handles the level-complete screen. Menu returns to the main menu. Next advances mLevel,
     * raises and saves ClrLevel, then starts a new round with a new game object.
     */
    boolean HandleGameLevelWin(int event, int x, int y) {
        // Re-reads slot 6 on every event, so the unlock comparison below uses the saved value
        // rather than one changed in memory since.
        ClrLevel = db.READ_Score(6);

        if (event == 3) {
            int key = x;
            int gameKey = y;
            // Key code -7 is consumed here without any action.
            if (key == -7) {
            } else if (key == Canvas.KEY_NUM2 || gameKey == Canvas.UP) {
                // Every direction key swaps the highlight between 1 and 2 when it is on one of
                // them.
                if (mMenuSel == 1) {
                    mMenuSel = 2;
                } else {
                    mMenuSel--;
                }
            } else if (key == Canvas.KEY_NUM8 || gameKey == Canvas.DOWN) {
                if (mMenuSel == 2) {
                    mMenuSel = 1;
                } else {
                    mMenuSel++;
                }
            } else if (key == Canvas.KEY_NUM4 || gameKey == Canvas.LEFT) {
                if (mMenuSel == 2) {
                    mMenuSel = 1;
                } else {
                    mMenuSel++;
                }
            } else if (key == Canvas.KEY_NUM6 || gameKey == Canvas.RIGHT) {
                if (mMenuSel == 1) {
                    mMenuSel = 2;
                } else {
                    mMenuSel--;
                }
            } else if (key == Canvas.KEY_NUM5 || gameKey == Canvas.FIRE) {
                switch (mMenuSel) {
                    case 1:
                        mycount = 0;
                        mScore = 0;
                        GameScreen = GameStart;
                        mMenuSel = 1;
                        break;
                    case 2:
                        // Stays at index 24 after the last level, so Next then replays it.
                        if (mLevel < (Total_level - 1)) {
                            mLevel++;
                        }
                        // Unlocks the new level and writes it to slot 6 only when it reaches past
                        // the saved progress.
                        if (mLevel >= ClrLevel) {
                            ClrLevel = mLevel;
                            db.Updat_Score(ClrLevel, 6);
                        }
                        try {
                            mgame = new game(this);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        _msg = true;
                        GameScreen = GamePlay;
                        mMenuSel = 1;
                        // Runs after mLevel has changed, so Levels applies the next level's rules.
                        reset();
                        break;
                }
            }
            return true;
        }
        // The press test only highlights; the release test below checks the point again and acts
        // on its own.
        if (event == 0) {
            mMenuSel = 0;
            if (CircRectsOverlap((int) TX / 2 - 55, (int) TY - mTex_menubt[1].getHeight(), Retry.getWidth() / 2, Retry.getHeight() / 2, x, y, 5.0f)) {
                mMenuSel = 1;
            }
            if (CircRectsOverlap((int) TX / 2 + 50, (int) TY - Next.getHeight(), Next.getWidth() / 2, Next.getHeight() / 2, x, y, 5.0f)) {
                mMenuSel = 2;
            }
        }
        if (event == 2) {
            if (CircRectsOverlap((int) TX / 2 - 55, (int) TY - mTex_menubt[1].getHeight(), mTex_play.getWidth() / 2, mTex_play.getHeight() / 2, x, y, 5.0f)) {
                mycount = 0;
                mScore = 0;
                GameScreen = GameStart;
                mMenuSel = 1;
            }
            if (CircRectsOverlap((int) TX / 2 + 50, (int) TY - Next.getHeight(), Next.getWidth() / 2, Next.getHeight() / 2, x, y, 5.0f)) {

                if (mLevel < (Total_level - 1)) {
                    mLevel++;
                }
                if (mLevel >= ClrLevel) {
                    ClrLevel = mLevel;
                    db.Updat_Score(ClrLevel, 6);
                }
                try {
                    mgame = new game(this);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                _msg = true;
                GameScreen = GamePlay;
                mMenuSel = 1;
                reset();
            }
        }
        return true;
    }

    /**
     * Draws the final congratulation panel with a single Menu button, which is highlighted when
     * mMenuSel is 1.
     */
    public void DrawGameWin(Graphics g) {

        _msg = true;
        g.drawImage(mTex_Menu, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(mTex_box, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mImg_Congratulation, (int) TX / 2 + 5, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);

        g.drawImage(mTex_menubt[0], (int) TX / 2, (int) TY / 2 + 95, Graphics.VCENTER | Graphics.HCENTER);

        switch (mMenuSel) {
            case 1:
                g.drawImage(mTex_menubt[1], (int) TX / 2, (int) TY / 2 + 95, Graphics.VCENTER | Graphics.HCENTER);
                break;
        }

    }

    /**
     * Handles the final win screen: FIRE, KEY_NUM5 or a touch release on the button returns to the
     * menu, stops slot 4's sound and calls reset.
     */
    boolean HandleGameWin(int event, int x, int y) {

        if (event == 3) {
            int key = x;
            int gameKey = y;

            if (key == Canvas.KEY_NUM5 || gameKey == Canvas.FIRE) {
                GameScreen = GameStart;
                mMenuSel = 1;
                SoundStop(4);
                reset();
            }

            return true;
        }


        // Runs for both press and release, and only ever sets the highlight, never clears it.
        if (CircRectsOverlap((int) TX / 2 + 5, (int) TY / 2 + 95, mTex_play.getWidth() / 2, mTex_play.getHeight() / 2, x, y, 2.0f)) {
            mMenuSel = 1;
        }

        if (event == 2) {
            if (CircRectsOverlap((int) TX / 2 + 5, (int) TY / 2 + 95, mTex_play.getWidth() / 2, mTex_play.getHeight() / 2, x, y, 2.0f)) {

                GameScreen = GameStart;
                mMenuSel = 1;
                SoundStop(4);

                reset();
            }

        }
        return true;
    }

    /**
     * Draws 24 cells in a 6-by-4 grid, with cell 25 alone on a seventh row. A cell is unlocked
     * when its index is at most ClrLevel. Next come the back button and a selection frame over the
     * highlighted cell.
     */
    public void DrawLevel(Graphics g) {
        int x = 5;
        int y = 5;

        // Columns are spaced by diffX and rows by diffY, both set in load().

        g.drawImage(mTex_Menu, 0, 0, Graphics.LEFT | Graphics.TOP);
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                // Cell index is row * 4 + column. Row 2, column 3 is index 11, shown as number 12.
                if ((i * 4) + j <= ClrLevel) {
                    g.drawImage(mImg_Level_Unlock, (j * diffX) + x, y + (i * this.diffY), g.TOP | g.LEFT);
                } else {
                    g.drawImage(mImg_Level_Lock, (j * diffX) + x, y + (i * this.diffY), g.TOP | g.LEFT);
                }
                // Indices 0 to 8 show single-digit numbers 1 to 9, so they are shifted 13 pixels
                // right instead of 5 to look centred.
                if (((i * 4) + j) < 9) {
                    Draw_number(g, (i * 4) + j + 1, (j * diffX) + x + 13, y + (i * this.diffY) + 10);
                } else {
                    Draw_number(g, (i * 4) + j + 1, (j * diffX) + x + 5, y + (i * this.diffY) + 10);
                }

            }
        }
        // The last cell, index 24, is unlocked once ClrLevel reaches 24.
        if (ClrLevel >= 24) {
            g.drawImage(mImg_Level_Unlock, (0 * diffX) + x, y + (6 * this.diffY), g.TOP | g.LEFT);
        } else {
            g.drawImage(mImg_Level_Lock, (0 * diffX) + x, y + (6 * this.diffY), g.TOP | g.LEFT);
        }

        Draw_number(g, 25, (0 * diffX) + x + 5, y + (6 * this.diffY) + 10);

        g.drawImage(mTex_back[0], XPos(0.75f) - (mTex_play.getWidth() / 2), YPos(-0.80f), 20);
        if (mMenuSel == 100) {
            g.drawImage(mTex_back[1], XPos(0.75f) - (mTex_play.getWidth() / 2), YPos(-0.80f), 20);

        }

        // Finds the row from the index range and the column from mMenuSel % 4. For example, 13
        // falls in 12 to 15, which is row 3, and 13 % 4 = 1 gives column 1. The frame is drawn 6
        // pixels up and left of the cell.
        if (mMenuSel >= 0 && mMenuSel <= 3) {
            g.drawImage(mImg_Level_Sel, (mMenuSel * diffX) + x - 6, y + (0 * this.diffY) - 6, g.TOP | g.LEFT);
        } else if (mMenuSel >= 4 && mMenuSel <= 7) {
            g.drawImage(mImg_Level_Sel, ((mMenuSel) % 4 * diffX) + x - 6, y + (1 * this.diffY) - 6, g.TOP | g.LEFT);
        } else if (mMenuSel >= 8 && mMenuSel <= 11) {
            g.drawImage(mImg_Level_Sel, ((mMenuSel) % 4 * diffX) + x - 6, y + (2 * this.diffY) - 6, g.TOP | g.LEFT);
        } else if (mMenuSel >= 12 && mMenuSel <= 15) {
            g.drawImage(mImg_Level_Sel, ((mMenuSel) % 4 * diffX) + x - 6, y + (3 * this.diffY) - 6, g.TOP | g.LEFT);
        } else if (mMenuSel >= 16 && mMenuSel <= 19) {
            g.drawImage(mImg_Level_Sel, ((mMenuSel) % 4 * diffX) + x - 6, y + (4 * this.diffY) - 6, g.TOP | g.LEFT);
        } else if (mMenuSel >= 20 && mMenuSel <= 23) {
            g.drawImage(mImg_Level_Sel, ((mMenuSel) % 4 * diffX) + x - 6, y + (5 * this.diffY) - 6, g.TOP | g.LEFT);
        } else if (mMenuSel == 24) {
            g.drawImage(mImg_Level_Sel, ((mMenuSel) % 4 * diffX) + x - 6, y + (6 * this.diffY) - 6, g.TOP | g.LEFT);
        }

    }

    /**
     * Handles the level grid. Keys step the highlight through cells 0 to 24 in reading order.
     * Touches pick a cell or the back button. An unlocked pick starts that level with a new game
     * object.
     */
    boolean HandleLevel(int event, int x, int y) {
        if (event == 3) {
            int key = x;
            int gameKey = y;

            // Key code -7 goes back to the main menu.
            if (key == -7) {
                GameScreen = GameStart;
                mMenuSel = 1;

            } else if (key == Canvas.KEY_NUM2 || gameKey == Canvas.UP) {
                // Up and left both step back one cell, and down and right both step forward one,
                // wrapping between 0 and 24; they do not move by whole rows.
                if (mMenuSel < 1) {
                    mMenuSel = 24;

                } else {
                    mMenuSel--;
                }
            } else if (key == Canvas.KEY_NUM8 || gameKey == Canvas.DOWN) {
                if (mMenuSel > 23) {
                    mMenuSel = 0;
                } else {
                    mMenuSel++;
                }
            } else if (key == Canvas.KEY_NUM4 || gameKey == Canvas.LEFT) {
                if (mMenuSel < 1) {
                    mMenuSel = 24;

                } else {
                    mMenuSel--;
                }
            } else if (key == Canvas.KEY_NUM6 || gameKey == Canvas.RIGHT) {
                if (mMenuSel > 23) {
                    mMenuSel = 0;
                } else {
                    mMenuSel++;
                }
            } else if (key == Canvas.KEY_NUM5 || gameKey == Canvas.FIRE) {

                // Locked cells, those above ClrLevel, ignore FIRE.
                if (mMenuSel <= ClrLevel) {
                    try {
                        mgame = new game(this);
                    } catch (IOException ex) {
                        System.out.println(ex.toString());
                    }
                    // mLevel is set before reset so that Levels reads the chosen level.
                    mLevel = mMenuSel;
                    mycount = 0;
                    _msg = true;
                    GameScreen = GamePlay;
                    mMenuSel = 1;
                    reset();
                }

            }
            return true;
        }

        // Touch cells are centred on the drawn cells: xx and yy are the first cell's centre, past
        // the 5 px margin DrawLevel draws at.
        xx = mImg_Level_Unlock.getWidth() / 2 + 5;
        yy = mImg_Level_Unlock.getHeight() / 2 + 5;

        if (event == 0) {
            // 101 stands for no item; it is above any level index while ClrLevel stays at most 24,
            // so releasing without hitting a cell starts nothing.
            mMenuSel = 101;
            for (int ii = 0; ii < 6; ii++) {
                for (int jj = 0; jj < 4; jj++) {
                    if (CircRectsOverlap(((jj) * diffX) + xx, yy + ((ii) * diffY), mImg_Level_Lock.getWidth() / 2, mImg_Level_Lock.getHeight() / 2, x, y, 5.0f)) {
                        mMenuSel = (ii * 4) + (jj);
                        // Leaves only the column loop, so the row loop goes on, and a hit in a
                        // later row, possible where the padded boxes overlap, replaces an earlier
                        // one.
                        break;
                    }
                }
            }
            // The press and release both test cell 24 on its own, because the grid loop covers
            // only rows 0 to 5.
            if (CircRectsOverlap(((0) * diffX) + xx, yy + ((6) * diffY), mImg_Level_Lock.getWidth() / 2, mImg_Level_Lock.getHeight() / 2, x, y, 5.0f)) {
                mMenuSel = 24;
            }

            if (CircRectsOverlap(XPos(0.85f), YPos(-0.80f), mTex_play.getWidth() / 2, mTex_play.getHeight() / 2, x, y, 4.0f)) {
                mMenuSel = 100;
            }

        }
        if (event == 2) {

            if (CircRectsOverlap(((0) * diffX) + xx, yy + ((6) * diffY), mImg_Level_Lock.getWidth() / 2, mImg_Level_Lock.getHeight() / 2, x, y, 5.0f)) {
                mMenuSel = 24;
            }

            // 100 is the back button; any other value at most ClrLevel starts that level.
            if (mMenuSel != 100) {
                if (mMenuSel <= ClrLevel) {
                    try {
                        mgame = new game(this);
                    } catch (IOException ex) {
                        System.out.println(ex.toString());
                    }
                    mLevel = mMenuSel;
                    mycount = 0;
                    _msg = true;
                    GameScreen = GamePlay;
                    mMenuSel = 1;
                    reset();
                }

            } else {
                GameScreen = GameStart;
                mMenuSel = 1;
            }
        }
        return true;
    }

    /**
     * Draws the main menu as two columns of three buttons, at XPos(-0.5) and XPos(0.5). Each
     * button's top edge is at YPos 0.5, 0 or -0.5, and the highlighted one is overlaid with its
     * selected image.
     */
    public void DrawMenu(Graphics g) {
        // Clears the score on every frame that the menu is showing.
        mScore = 0;
        // The state check keeps the menu music from being recreated and restarted on every frame,
        // since SoundPlay rebuilds the player before starting it.
        if (soundOn && player[1].getState() != Player.STARTED) {
            SoundPlay(1);
        }
        g.drawImage(mTex_Menu, 0, 0, 20);

        g.drawImage(mTex_play, XPos(-0.5f) - (mTex_play.getWidth() / 2), YPos(0.5f), 20);
        if (soundOn == false) {
            g.drawImage(mTex_soundoff, XPos(-0.5f) - (mTex_soundon.getWidth() / 2), YPos(-0.0f), 20);
        } else {
            g.drawImage(mTex_soundon, XPos(-0.5f) - (mTex_soundon.getWidth() / 2), YPos(-0.0f), 20);
        }
        g.drawImage(mTex_about, XPos(-0.5f) - (mTex_about.getWidth() / 2), YPos(-0.5f), 20);

        g.drawImage(mTex_help, XPos(0.5f) - (mTex_help.getWidth() / 2), YPos(0.5f), 20);
        g.drawImage(mTex_highscore, XPos(0.5f) - (mTex_highscore.getWidth() / 2), YPos(-0.0f), 20);
        g.drawImage(mTex_exit, XPos(0.5f) - (mTex_exit.getWidth() / 2), YPos(-0.5f), 20);

        switch (mMenuSel) {
            case 1:
                g.drawImage(mTex_play0, XPos(-0.50f) - (mTex_play.getWidth() / 2), YPos(0.50f), 20);
                break;
            case 2:
                if (soundOn == true) {
                    g.drawImage(mTex_soundon0, XPos(-0.5f) - (mTex_play.getWidth() / 2), YPos(-0.0f), 20);
                    break;
                } else {
                    g.drawImage(mTex_soundoff0, XPos(-0.5f) - (mTex_play.getWidth() / 2), YPos(-0.0f), 20);
                    break;
                }
            case 3:
                g.drawImage(mTex_about0, XPos(-0.5f) - (mTex_play.getWidth() / 2), YPos(-0.5f), 20);
                break;
            case 4:
                g.drawImage(mTex_help0, XPos(0.50f) - (mTex_play.getWidth() / 2), YPos(0.5f), 20);
                break;
            case 5:
                g.drawImage(mTex_highscore0, XPos(0.5f) - (mTex_play.getWidth() / 2), YPos(0.0f), 20);
                break;
            case 6:

                g.drawImage(mTex_exit0, XPos(0.5f) - (mTex_play.getWidth() / 2), YPos(-0.5f), 20);
                break;
        }
    }

    /**
     * Handles the main menu. Items 1 to 3 form the left column (Play, Sound, About), and 4 to 6
     * the right column (Help, High Score, Exit). Keys move the highlight and FIRE activates it. A
     * touch press highlights, and the release activates.
     */
    boolean HandleMenu(int event, int x, int y) {

        if (event == 3) {
            int key = x;
            int gameKey = y;

            // Key code -7 is ignored on the main menu.
            if (key == -7) {
            } else if (key == Canvas.KEY_NUM2 || gameKey == Canvas.UP) {
                if (mMenuSel == 1) {
                    mMenuSel = 6;
                } else {
                    mMenuSel--;
                }
            } else if (key == Canvas.KEY_NUM8 || gameKey == Canvas.DOWN) {
                if (mMenuSel == 6) {
                    mMenuSel = 1;
                } else {
                    mMenuSel++;
                }
            } else if (key == Canvas.KEY_NUM4 || gameKey == Canvas.LEFT) {
                // Left walks the reverse of the Right order: 1, 6, 3, 5, 2, 4, back to 1.
                if (mMenuSel == 1) {
                    mMenuSel = 6;
                } else if (mMenuSel == 6) {
                    mMenuSel = 3;
                } else if (mMenuSel == 3) {
                    mMenuSel = 5;
                } else if (mMenuSel == 5) {
                    mMenuSel = 2;
                } else if (mMenuSel == 2) {
                    mMenuSel = 4;
                } else if (mMenuSel == 4) {
                    mMenuSel = 1;
                }
            } else if (key == Canvas.KEY_NUM6 || gameKey == Canvas.RIGHT) {
                // Right walks left-to-right through the rows: Play, Help, Sound, High Score,
                // About, Exit, then back to Play.
                if (mMenuSel == 1) {
                    mMenuSel = 4;
                } else if (mMenuSel == 4) {
                    mMenuSel = 2;
                } else if (mMenuSel == 2) {
                    mMenuSel = 5;
                } else if (mMenuSel == 5) {
                    mMenuSel = 3;
                } else if (mMenuSel == 3) {
                    mMenuSel = 6;
                } else if (mMenuSel == 6) {
                    mMenuSel = 1;
                }
            } else if (key == Canvas.KEY_NUM5 || gameKey == Canvas.FIRE) {
                // Stops the menu music before any item acts; if the menu is still showing,
                // DrawMenu restarts it on the next frame while sound is on.
                SoundStop(1);
                switch (mMenuSel) {
                    case 1:
                        try {
                            // The object made here is replaced again when a level is picked on the
                            // grid.
                            mgame = new game(this);
                        } catch (IOException ex) {
                            System.out.println(ex.toString());
                        }
                        GameScreen = GameLevel;
                        mMenuSel = 0;
                        break;
                    case 2:
                        soundOn = !soundOn;
                        if (soundOn == false) {
                            SoundStop(0);
                            SoundStop(1);
                            SoundStop(2);
                            SoundStop(3);
                            SoundStop(4);
                        }
                        break;
                    case 3:
                        GameScreen = GameAbout;
                        break;
                    case 4:
                        GameScreen = GameHelp;
                        break;
                    case 5:
                        GameScreen = GameHightScore;
                        break;
                    case 6:
                        // Exit shows an end ad through VservManager. The static
                        // isEndInstanceRunning flag lets only the first request build a manager,
                        // and later requests return false.
                        vservMidlet = mid;
                        if (isEndInstanceRunning) {
                            return false; // an end ad instance is already running
                        }
                        isEndInstanceRunning = true;

                        // ADD THE DATA TO CONFIG HASHTABLE
                        configHashTable = new Hashtable();
                        configHashTable.put("staticAdOnlyOnFailure", "false");
                        configHashTable.put("zoneId", "YOUR_ZONE_ID");
                        configHashTable.put("viewMandatory", "true");
                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                        configHashTable.put("staticAdPosition", "0");
                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                        configHashTable.put("showAds", "true");

                        // SHOW THE AD AT END
                        new VservManager(vservMidlet, configHashTable).showAtEnd();
                        break;
                }
            }
            return true;
        }
        if (event == 0) {
            // Each press clears the highlight first, so a press outside every button leaves
            // nothing to activate on release.
            mMenuSel = 0;

            // Touch areas are centred on the drawn buttons: DrawMenu puts each image's left edge
            // at XPos(-0.5) or XPos(0.5) minus half a width, and its top edge at the YPos given.
            if (CircRectsOverlap(XPos(-0.5f), YPos(0.50f) + mTex_play.getHeight() / 2, mTex_play.getWidth() / 2, mTex_play.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(-0.5f), YPos(-0.0f) + mTex_soundon.getHeight() / 2, mTex_soundon.getWidth() / 2, mTex_soundon.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 2;
            }
            if (CircRectsOverlap(XPos(-0.5f), YPos(-0.50f) + mTex_about.getHeight() / 2, mTex_about.getWidth() / 2, mTex_about.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 3;
            }
            if (CircRectsOverlap(XPos(0.5f), YPos(0.50f) + mTex_help.getHeight() / 2, mTex_help.getWidth() / 2, mTex_help.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 4;
            }

            if (CircRectsOverlap(XPos(0.5f), YPos(-0.0f) + mTex_highscore.getHeight() / 2, mTex_highscore.getWidth() / 2, mTex_highscore.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 5;
            }
            if (CircRectsOverlap(XPos(0.5f), YPos(-0.50f) + mTex_exit.getHeight() / 2, mTex_exit.getWidth() / 2, mTex_exit.getHeight() / 2, x, y, 2.0f)) {
                mMenuSel = 6;
            }
        }

        if (event == 2) {

            // Any release stops the menu music, even one that hits no button.
            SoundStop(1);
            switch (mMenuSel) {
                case 1:
                    try {
                        mgame = new game(this);
                    } catch (IOException e) {
                        System.out.println(e.toString());
                    }
                    GameScreen = GameLevel;
                    mMenuSel = 0;
                    break;
                case 2:
                    soundOn = !soundOn;
                    if (soundOn == false) {
                        SoundStop(0);
                        SoundStop(1);
                        SoundStop(2);
                        SoundStop(3);
                        SoundStop(4);
                    }
                    break;
                case 3:
                    GameScreen = GameAbout;
                    break;
                case 4:
                    GameScreen = GameHelp;
                    break;
                case 5:
                    GameScreen = GameHightScore;
                    break;
                case 6:
                    vservMidlet = mid;
                    if (isEndInstanceRunning) {
                        return false; // an end ad instance is already running
                    }
                    isEndInstanceRunning = true;

                    // ADD THE DATA TO CONFIG HASHTABLE
                    configHashTable = new Hashtable();
                    configHashTable.put("staticAdOnlyOnFailure", "false");
                    configHashTable.put("zoneId", "YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory", "true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition", "0");
                    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                    configHashTable.put("showAds", "true");

                    // SHOW THE AD AT END
                    new VservManager(vservMidlet, configHashTable).showAtEnd();
                    break;
                case 7:
                    GameScreen = Gamead2;
                    break;
            }
        }
        return true;

    }

    /**
     * Shows the six saved gift totals, read from db slots 0 to 5 on every frame. The back button
     * sits at the bottom-right and is highlighted when mMenuSel is 1.
     */
    public void DrawHighScore(Graphics g) {
        g.drawImage(mTex_Menu, 0, 0, 20);
        g.drawImage(mTex_box, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mTex_highscr, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);

        Draw_number(g, db.READ_Score(0), (int) TX / 2, (int) TY / 2 - 30);
        Draw_number(g, db.READ_Score(1), (int) TX / 2, (int) TY / 2 - 12);
        Draw_number(g, db.READ_Score(2), (int) TX / 2, (int) TY / 2 + 4);
        Draw_number(g, db.READ_Score(3), (int) TX / 2, (int) TY / 2 + 22);
        Draw_number(g, db.READ_Score(4), (int) TX / 2, (int) TY / 2 + 40);
        Draw_number(g, db.READ_Score(5), (int) TX / 2, (int) TY / 2 + 58);

        g.drawImage(mTex_back[0], (int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, Graphics.VCENTER | Graphics.HCENTER);
        if (mMenuSel == 1) {
            g.drawImage(mTex_back[1], (int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Same layout as the high-score screen, with the help image in the panel.
     */
    public void DrawHelp(Graphics g) {
        g.drawImage(mTex_Menu, 0, 0, 20);
        g.drawImage(mTex_box, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mTex_Help, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);

        g.drawImage(mTex_back[0], (int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, Graphics.VCENTER | Graphics.HCENTER);
        if (mMenuSel == 1) {
            g.drawImage(mTex_back[1], (int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Same layout as the help screen, but drawn over the splash background image.
     */
    public void DrawAbout(Graphics g) {
        g.drawImage(mTex_splashbg, 0, 0, 20);
        g.drawImage(mTex_box, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mTex_Aboutimg, (int) TX / 2, (int) TY / 2, Graphics.VCENTER | Graphics.HCENTER);

        g.drawImage(mTex_back[0], (int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, Graphics.VCENTER | Graphics.HCENTER);
        if (mMenuSel == 1) {
            g.drawImage(mTex_back[1], (int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Draws the game-over panel with the text picked by reset, plus Retry on the left and Menu on
     * the right, the highlighted one drawn with its selected image.
     */
    public void DrawGameover(Graphics g) {
        
        _msg = true;
        g.drawImage(mTex_Menu, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(mTex_box, XPos(0), YPos(0.1f), Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mTex_Gameover, (int) TX / 2, (int) TY / 2 - 10, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mImg_GameOver_Text[gameover_text_no], XPos(0), YPos(-0.3f), Graphics.VCENTER | Graphics.HCENTER);

        g.drawImage(Retry, (int) TX / 2 - 55, (int) TY - Retry.getHeight(), Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(mTex_menubt[0], (int) TX / 2 + 50, (int) TY - mTex_menubt[0].getHeight(), Graphics.VCENTER | Graphics.HCENTER);

        switch (mMenuSel) {
            case 1:
                g.drawImage(Retry0, (int) TX / 2 - 55, (int) TY - Retry0.getHeight(), Graphics.VCENTER | Graphics.HCENTER);
                break;
            case 2:
                g.drawImage(mTex_menubt[1], (int) TX / 2 + 50, (int) TY - mTex_menubt[0].getHeight(), Graphics.VCENTER | Graphics.HCENTER);
                break;
        }
    }

    /**
     * Shared by game-over and the three info screens. On info screens, -7 or a tap on back returns
     * to the menu. On game-over, Retry replays the same level and Menu returns to the main menu.
     */
    boolean HandleAbout(int event, int x, int y) {
        if (event == 3) {
            // Game-over ignores -7, so its buttons are the only way off that screen.
            if (x == -7 && GameScreen != GameOver) {
                GameScreen = GameStart;
                mMenuSel = 1;
            }
            // Up or left moves the highlight from Menu to Retry, and down or right from Retry to
            // Menu; from any other value these keys do nothing.
            if (GameScreen == GameOver) {
                if (x == Canvas.KEY_NUM2 || y == Canvas.UP) {
                    if (mMenuSel == 2) {
                        mMenuSel = 1;
                    }

                } else if (x == Canvas.KEY_NUM8 || y == Canvas.DOWN) {
                    if (mMenuSel == 1) {
                        mMenuSel = 2;
                    }
                } else if (x == Canvas.KEY_NUM4 || y == Canvas.LEFT) {
                    if (mMenuSel == 2) {
                        mMenuSel = 1;
                    }
                } else if (x == Canvas.KEY_NUM6 || y == Canvas.RIGHT) {
                    if (mMenuSel == 1) {
                        mMenuSel = 2;
                    }
                }
                if (y == Canvas.FIRE) {
                    switch (mMenuSel) {
                        case 1:
                            mycount = 0;
                            mScore = 0;
                            GameScreen = GamePlay;
                            mMenuSel = 1;
                            // Retry keeps the current game object and mLevel; reset rolls a new
                            // target and chances for the same level.
                            reset();
                            break;
                        case 2:
                            GameScreen = GameStart;
                            mMenuSel = 1;
                            break;
                    }
                }
            }
        }

        // On game-over, the Retry hit area is centred where Retry is drawn but sized from the menu
        // button image.
        if (event == 0) {
            mMenuSel = 0;
            if (GameScreen == GameOver) {
                if ((CircRectsOverlap((int) TX / 2 - 55, (int) TY - Retry0.getHeight(), mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f))) {
                    mMenuSel = 1;
                }
                if (CircRectsOverlap((int) TX / 2 + 50, (int) TY - mTex_menubt[0].getHeight(), mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f)) {
                    mMenuSel = 2;
                }

            } else {
                if (CircRectsOverlap((int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f)) {
                    mMenuSel = 1;
                }
            }
        }
        if (event == 2) {
            if (GameScreen == GameOver) {
                if ((CircRectsOverlap((int) TX / 2 - 55, (int) TY - Retry0.getHeight(), mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f))) {
                    mycount = 0;
                    mScore = 0;
                    GameScreen = GamePlay;


                    mMenuSel = 1;
                    reset();
                }
                if (CircRectsOverlap((int) TX / 2 + 50, (int) TY - mTex_menubt[0].getHeight(), mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f)) {

                    GameScreen = GameStart;

                    mMenuSel = 1;
                }

            } else {
                if (CircRectsOverlap((int) TX - mTex_back[0].getWidth() / 2, (int) TY - mTex_back[0].getHeight() + 15, mTex_menubt[0].getWidth() / 2, mTex_menubt[0].getHeight() / 2, x, y, 2.0f)) {

                    GameScreen = GameStart;

                    mMenuSel = 1;
                }
            }
        }
        return true;
    }

    public void move_up() {
        switch (GameScreen) {
            case GameStart:
                break;
        }
    }

    public void move_down() {
        switch (GameScreen) {
            case GamePlay:
                break;

            case GameStart:
                break;
        }
    }

    /**
     * Requests a repaint about every 100 ms forever; an interrupt only skips one sleep, and the
     * loop never ends.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(100);
                repaint();
            } catch (final InterruptedException e) {
            }
        }
    }

    /**
     * A padded rectangle test, despite the name. The point hits when it lies within half-width +
     * radius of CRX and half-height + radius of CRY. For a button centred at x 120 with half-width
     * 40 and radius 2, x from 78 to 162 inclusive hits.
     */
    boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float centerX, float centerY, float radius) {

        if (Math.abs(centerX - CRX) <= (CRDX + radius) && Math.abs(centerY - CRY) <= (CRDY + radius)) {
            return true;
        }
        return false;
    }

    /**
     * Recreates the player for a slot and starts it from the beginning, closing the old player
     * first. Only slot 0, the in-game music, loops forever. With sound off, the call stops every
     * slot instead. All exceptions are swallowed.
     */
    public void SoundPlay(int index) {
        try {
            if (soundOn) {
                switch (index) {
                    case 0:
                        // Closes the old player before creating a fresh one, so every call plays
                        // the sound from the start.
                        player[index].close();
                        player[0] = Manager.createPlayer(getClass().getResourceAsStream("/bg.mid"), "audio/midi");
                        break;
                    case 1:
                        player[index].close();
                        player[1] = Manager.createPlayer(getClass().getResourceAsStream("/menu.mid"), "audio/midi");
                        break;
                    case 2:
                        player[index].close();
                        player[2] = Manager.createPlayer(getClass().getResourceAsStream("/gift.mid"), "audio/midi");
                        break;
                    case 3:
                        player[index].close();
                        player[3] = Manager.createPlayer(getClass().getResourceAsStream("/go.mid"), "audio/midi");
                        break;
                    case 4:
                        player[index].close();
                        player[4] = Manager.createPlayer(getClass().getResourceAsStream("/lc.mid"), "audio/midi");
                        break;
                }
                // A loop count of -1 repeats until stopped, and only the in-game music uses it.
                if (index == 0) {
                    player[index].setLoopCount(-1);
                }
                player[index].start();
            } else {
                SoundStop(0);
                SoundStop(1);
                SoundStop(2);
                SoundStop(3);
                SoundStop(4);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps -1..1 to the screen's left and right edges. With TX = 240, XPos(-0.5) is 60 and
     * XPos(0.5) is 180.
     */
    int XPos(float x) {
        return (int) (((1.0f + x) * TX) / 2.0f);
    }

    /**
     * Maps 1..-1 to the top and bottom, so positive values are higher on the screen. With TY =
     * 320, YPos(0.3) is 112 and YPos(-0.3) is 208.
     */
    int YPos(float y) {
        return (int) (((1.0f - y) * TY) / 2.0f);
    }

    /**
     * Swallows every exception, including a null player or an index outside 0 to 4.
     */
    public void SoundStop(int index) {
        try {
            player[index].stop();
        } catch (Exception e) {
        }
    }

    /**
     * Asks the platform to open the URL and keeps its answer in more; failures are ignored.
     */
    public void moregames(String url) {
        try {
            more = mid.platformRequest(url);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the ad markup, takes the click-through link and the image location from it, and
     * downloads the image into mTexAdd2. Every network or parse failure is swallowed, which leaves
     * mTexAdd2 as before, so GameAD falls back to the bundled image.
     */
    public void ADNetworkLoad() {
        newCallbackId = Long.toString(System.currentTimeMillis(), 16);
        // Keeps only the last six hex digits of the current time. For example, 1a2b3c4d5e6 becomes
        // c4d5e6.
        if (newCallbackId.length() > 6) {
            newCallbackId = newCallbackId.substring(newCallbackId.length() - 6);
        }
        URL = "http://ads.example/openx-server/www/delivery/afr.php?zoneid=" + ZONEID + "&n=" + newCallbackId;
        try {
            String string = getDataFromUrl(URL);
            // Splitting on single quotes isolates quoted attribute values, so links in the markup
            // become whole pieces.
            String[] parts = split(string, "'");
            int k = 0;
            for (int i = 0; i < parts.length; i++) {
                // Only pieces that start with the ad server's prefix count. The first match is the
                // outgoing link and the second the image; further matches are counted but ignored.
                if (parts[i].startsWith("http://www.ads.example/openx-server/www/")) {
                    if (k == 0) {
                        outgoing = parts[i];
                    }
                    if (k == 1) {
                        incomming = parts[i];
                    }
                    k++;
                }
            }
            // If fewer than two pieces matched, incomming is still null here, and the failed load
            // is caught below.
            mTexAdd2 = loadImage(incomming);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text following each delimiter, up to the next delimiter or the end; text before
     * the first delimiter is dropped. For example, "a'b'c" with a quote delimiter counts 2
     * delimiters and returns ["b", "c"], and adjacent delimiters give an empty piece.
     */
    public String[] split(String text, String delimiter) {
        String tmpStr = text;
        int index;
        int delimiterCount = 0;
        // The first pass only counts delimiters, to size the array.
        while ((index = tmpStr.indexOf(delimiter)) != -1) {
            tmpStr = tmpStr.substring(index + delimiter.length());
            delimiterCount++;
        }
        String[] splittedList = new String[delimiterCount];
        index = 0;
        int counter = 0;
        tmpStr = text;
        // The search for the next delimiter starts one character after the current one.
        while ((index = tmpStr.indexOf(delimiter)) != -1) {
            int nextIndex = tmpStr.indexOf(delimiter, index + 1);
            if (nextIndex != -1) {
                splittedList[counter++] = tmpStr.substring(index + delimiter.length(), nextIndex);
                tmpStr = tmpStr.substring(nextIndex);
            } else {
                splittedList[counter++] = tmpStr.substring(index + delimiter.length());
                tmpStr = tmpStr.substring(index + 1);
            }
        }
        return splittedList;
    }

    /**
     * Downloads the body of url in 1024-byte chunks and decodes it as an image. createImage throws
     * if the bytes are not a supported image.
     */
    public Image loadImage(String url) throws IOException {
        HttpConnection hpc = null;
        DataInputStream dis = null;
        try {
            // Open the connection to the URL and cast to HttpConnection
            hpc = (HttpConnection) Connector.open(url);
            // Get the total length of the data, if the server reports it
            long length = hpc.getLength();
            // Open the input stream
            dis = new DataInputStream(hpc.openInputStream());
            // Read the data in chunks as it arrives
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            long total = 0;
            int n;
            // With a known length, reading stops once that many bytes have arrived. With length -1
            // (unknown), it reads until end of stream.
            while ((length < 0 || total < length) && (n = dis.read(buf)) != -1) {
                out.write(buf, 0, n);
                total += n;
            }
            byte[] data = out.toByteArray();
            // Create the image from data byte array
            return Image.createImage(data, 0, data.length);
        } finally {
            // The finally block closes both the connection and the stream on success or failure.
            if (hpc != null) {
                hpc.close();
            }
            if (dis != null) {
                dis.close();
            }
        }
    }

    /**
     * Reads a whole HTTP response body into a String. Any status other than 200 throws IOException
     * before the body is read.
     */
    public String getDataFromUrl(String url) throws IOException {
        final StringBuffer b = new StringBuffer();
        InputStream is = null;
        HttpConnection c = null;
        long len = 0;
        int ch = 0;
        c = (HttpConnection) Connector.open(url);
        is = c.openInputStream();
        len = c.getLength();
        int rc = c.getResponseCode();
        if (rc != 200) {
            throw new IOException("HTTP response code: " + rc);
        }
        // With a known length it makes exactly len read attempts and skips any that return -1;
        // with -1 it reads to end of stream.
        if (len != -1) {
            for (int i = 0; i < len; i++) {
                if ((ch = is.read()) != -1) {
                    // Each byte becomes one char from 0 to 255, so multi-byte text is not decoded.
                    b.append((char) ch);
                }
            }
        } else {
            while ((ch = is.read()) != -1) {
                len = is.available();
                b.append((char) ch);
            }
        }
        is.close();
        c.close();
        return b.toString();
    }

    /**
     * Opens the downloaded ad's link when a downloaded image exists, otherwise a fixed fallback
     * page. The platform's answer goes to Adlink, and failures are ignored.
     */
    public void adlink() {
        try {
            if (mTexAdd2 != null) {
                Adlink = mid.platformRequest(outgoing);
            } else {
                Adlink = mid.platformRequest("http://store.ovi.com/content/269939");
            }
        } catch (Exception e) {
        }

    }

    /**
     * The network fetch runs first and blocks until it finishes or fails. Only then are the four
     * bundled ad images loaded.
     */
    public void LoadADImg() {
        ADNetworkLoad();
        download = add("downloadAD.png");
        skip = add("skipAD.png");
        mTexAdd1 = add("add0.jpg");
        exitad = add("ExitAD.png");
    }

    /**
     * Draws the ad over a black screen: the downloaded image if present, otherwise the bundled
     * one. The download button sits at the bottom-left, and skip or exit at the bottom-right
     * depending on which ad screen is showing.
     */
    public void GameAD(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, (int) TX, (int) TY);
        if (mTexAdd2 != null) {
            drawImgInt(g, mTexAdd2, (int) (TX) / 2, (int) (TY) / 2);
        } else {
            drawImgInt(g, mTexAdd1, (int) (TX) / 2, (int) (TY) / 2);
        }
        DrawImg(g, download, 0, (int) TY - download.getHeight());
        if (GameScreen == Gamead1) {
            DrawImg(g, skip, (int) TX - skip.getWidth(), (int) TY - skip.getHeight());
        }
        if (GameScreen == Gamead2) {
            // The exit image is placed using the skip image's size, so both share one corner
            // position and the touch handler's skip area covers it.
            DrawImg(g, exitad, (int) TX - skip.getWidth(), (int) TY - skip.getHeight());
        }
    }

    void drawImgInt(Graphics gl, Image img, int x, int y) {
        gl.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    void DrawImg(Graphics gl, Image img, int x, int y) {
        gl.drawImage(img, x, y, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Acts only on release. The tests run in order: the download button first, then the skip/exit
     * corner, then any other point on the screen, which also opens the ad link.
     */
    public void backHandleAd(int event, int x, int y) {

        if (event == 2) {
            if (check_touch(x, y, 0, (int) TY - download.getHeight(), download.getWidth(), download.getHeight())) {
                adlink();
            } else if (check_touch(x, y, (int) TX - skip.getWidth(), (int) TY - skip.getHeight(), skip.getWidth(), skip.getHeight())) {
                // From the first ad screen, skip leads to the splash. From the second, it requests
                // the end ad once, guarded by the same static flag as the menu Exit.
                if (GameScreen == Gamead1) {
                    GameScreen = GameSplash;
                }
                if (GameScreen == Gamead2) {
                    vservMidlet = mid;
                    if (isEndInstanceRunning) {
                        return; // an end ad instance is already running
                    }
                    isEndInstanceRunning = true;

                    // ADD THE DATA TO CONFIG HASHTABLE
                    configHashTable = new Hashtable();
                    configHashTable.put("staticAdOnlyOnFailure", "false");
                    configHashTable.put("zoneId", "YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory", "true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition", "0");
                    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                    configHashTable.put("showAds", "true");

                    // SHOW THE AD AT END
                    new VservManager(vservMidlet, configHashTable).showAtEnd();
                }
            } else if (check_touch(x, y, 0, 0, (int) TX, (int) TY)) {
                // Any touch inside the screen that missed both buttons counts as an ad click.
                adlink();
            }
        }
    }

    /**
     * Key handling for both ad screens. The switch has only a default, so the game action is
     * ignored. Key code -6 opens the ad link, and -7 acts like the skip/exit button in
     * backHandleAd.
     */
    public void HandleAD(int KeyX, int KeyY, int Type) {
        switch (KeyY) {
            default:
                if (KeyX == -6) {
                    adlink();
                }
                if (KeyX == -7) {
                    if (GameScreen == Gamead1) {
                        GameScreen = GameSplash;
                    }
                    if (GameScreen == Gamead2) {
                        vservMidlet = mid;
                        if (isEndInstanceRunning) {
                            return; // an end ad instance is already running
                        }
                        isEndInstanceRunning = true;

                        // ADD THE DATA TO CONFIG HASHTABLE
                        configHashTable = new Hashtable();
                        configHashTable.put("staticAdOnlyOnFailure", "false");
                        configHashTable.put("zoneId", "YOUR_ZONE_ID");
                        configHashTable.put("viewMandatory", "true");
                        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                        configHashTable.put("staticAdPosition", "0");
                        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                        configHashTable.put("showAds", "true");

                        // SHOW THE AD AT END
                        new VservManager(vservMidlet, configHashTable).showAtEnd();
                    }
                }
        }
    }

    /**
     * Nearest-neighbour resize: a whole step plus a remainder accumulator walk the source pixels,
     * in the manner of a line-drawing error term. Both new sizes must be at least 1, or the
     * divisions throw. The result keeps alpha.
     */
    public Image rescaleImage(Image original, double XRatio, double YRatio) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        int newWidth = (int) (XRatio * originalWidth);
        int newHeight = (int) (YRatio * originalHeight);
        int[] rawInput = new int[originalHeight * originalWidth];
        original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth, originalHeight);
        int[] rawOutput = new int[newWidth * newHeight];
        // After one output row, inOffset has already moved exactly one source row, so YD adds the
        // rest of the whole-row step. For 100x60 to 50x30, YD = 2 * 100 - 100 = 100, and each
        // output row starts two source rows down.
        int YD = (originalHeight / newHeight) * originalWidth - originalWidth;
        int YR = originalHeight % newHeight;
        // Each output pixel advances XD source pixels, and an extra one whenever the accumulated
        // remainder passes newWidth. For 10 to 20 pixels, XD = 0 and XR = 10, so each source pixel
        // is copied twice.
        int XD = originalWidth / newWidth;
        int XR = originalWidth % newWidth;
        int outOffset = 0;
        int inOffset = 0;
        int YE = 0;
        for (int y = newHeight, x; y > 0; y--) {
            int XE = 0;
            for (x = newWidth; x > 0; x--) {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                XE += XR;
                if (XE >= newWidth) {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight) {
                YE -= newHeight;
                inOffset += originalWidth;
            }
        }

        return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
    }

    /**
     * Writes the six gift totals to db slots 0 to 5, in the same slot order that CheckDB reads,
     * after printing each to the console.
     */
    public void UpdateDB() {
        System.out.println("ring : " + ring);
        System.out.println("tedy : " + tedy);
        System.out.println("bookey : " + bookey);
        System.out.println("rose : " + rose);
        System.out.println("heart : " + heart);
        System.out.println("lips : " + lips);
        db.Updat_Score(ring, 0);
        db.Updat_Score(tedy, 1);
        db.Updat_Score(bookey, 2);
        db.Updat_Score(rose, 3);
        db.Updat_Score(heart, 4);
        db.Updat_Score(lips, 5);
    }

    /**
     * Runs when the canvas is hidden. Only during play does it stop all five players and switch to
     * pause, so the player comes back to the pause menu. If one stop throws, the later stops and
     * the switch to pause are skipped.
     */
    protected void hideNotify() {
        // stop all sound and pause the game when it is hidden
        try {

            if (GameScreen == GamePlay) {
                player[0].stop();
                player[1].stop();
                player[2].stop();
                player[3].stop();
                player[4].stop();
                GameScreen = GamePause;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Static state for the end ad, shared by the menu Exit item and both ad handlers. Each request
     * rebuilds the configuration table before creating a VservManager.
     */
    static MIDlet vservMidlet;
    static Hashtable configHashTable;
    /**
     * Set to true before the first end-ad request, and no code in this class resets it, so every
     * later request returns at the guard.
     */
    static boolean isEndInstanceRunning;
}
