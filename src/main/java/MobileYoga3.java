/*
 * Runs a yoga guide: a splash screen with a blinking prompt, a menu of five asanas plus Exit, and
 * a step screen that shows one illustrated pose at a time with a sliding instruction panel and an
 * intro card at the start of each asana. The MIDlet keeps all state as plain fields, and the three
 * canvases and the timer task read and write them through their owner reference. A Timer fires
 * FieldMover every 80 ms. It repaints GameCanvas when state is 10 and otherwise calls
 * Intro.scroll1, which acts on the fire flag set by key presses and then repaints. Most
 * transitions happen inside paint: Intro.paint moves from splash to prompt, ends the app in state
 * 7 and hands the display to GameCanvas in state 10, while GameCanvas.paint moves the panel. Key
 * handlers change fields such as step, overview, pop, no and fire, and some switch the display
 * back to Intro directly.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet owns every shared field, and the nested canvases and the timer task reach them
 * through the owner reference they get in their constructors.
 */
public class MobileYoga3 extends MIDlet {
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * startApp replaces this task before scheduling, so this first instance is never scheduled.
     */
    FieldMover mover = new FieldMover(this);
    /**
     * startApp cancels this timer and builds a new one, so only the one created there ticks.
     */
    Timer timer = new Timer();
    private Alert a1Help;
    /**
     * imgintro is loaded by Intro's constructor and again by startApp when it is null, and
     * released when the menu is drawn. imgbg is loaded by GameCanvas's constructor.
     */
    public Image imgblink, imggameover, imgintro, imgbg;
    /**
     * These fields are shared by every screen. step indexes the per-step tables, popup is the top
     * y of the instruction panel, overview flags the intro card, no is the highlighted menu item
     * from 1 to 6, and w and h are the screen size taken from GameCanvas.
     */
    public int panelOut,popup,pop,xx,ang,cnt,overview,y,no,step,points,gameend,game,introcnt,score,w,h;
    /**
     * img, imgx, imgy and str are parallel tables indexed by the step number, so all four must
     * keep 32 entries. Steps 0–6 are Dhanurasana, 7–11 Vrischikasana, 12–18 SuryaNamaskar, 19–24
     * Sirshasana and 25–31 Parivritta, matching the names in str.
     */
    public Image img[]                   = new Image[32];
    /**
     * This table holds the x position where each step's figure image is drawn, by step number.
     */
    public int    imgx[] ={40,39,39,39,45,50,58,36,22,33,72,70,62,60,53,61,62,43,62,88,40,40,41,41,39,61,34,25,33,34,36,36};
    /**
     * This table holds the y position of each step's figure. GameCanvas.paint adds 10 to it when
     * drawing.
     */
    public int    imgy[] ={108,104,82,99,85,77,67,90,72,63,33,41,27,40,70,79,82,115,84,75,105,104,84,54,15,26,28,28,35,71,72,72};
    /**
     * Each name is drawn as the caption under the figure and as the title of the intro card for
     * the same step.
     */
    public String str[]  ={"Dhanurasana","Dhanurasana","Dhanurasana","Dhanurasana","Dhanurasana","Dhanurasana","Dhanurasana",
                     "Vrischikasana","Vrischikasana","Vrischikasana","Vrischikasana","Vrischikasana",
                     "SuryaNamaskar","SuryaNamaskar","SuryaNamaskar","SuryaNamaskar","SuryaNamaskar","SuryaNamaskar","SuryaNamaskar",
                     "Sirshasana","Sirshasana","Sirshasana","Sirshasana","Sirshasana","Sirshasana",
                     "Parivritta","Parivritta","Parivritta","Parivritta","Parivritta","Parivritta","Parivritta"}; 
    public Image imgmenu;
    /**
     * state selects the screen: 0 splash, 1 prompt, 2 menu, 7 exit, 10 step screen. count counts
     * splash paints, and introStep becomes 5 once the prompt has been drawn.
     */
    int state, count,introStep;
    /**
     * selectno and selecty follow the menu cursor, with selecty 15 pixels per row starting at 65.
     * The menu paint itself highlights by no.
     */
    int selectx,selecty,selectno,up,down,right,left,fire;
    int sound=0;
    static final String DBNAME = "Test";
    public boolean highscorecheck = true;
    public boolean highscoretext = false;
    /**
     * Intro is built first and loads the intro image. GameCanvas is built next and sets w and h,
     * which Intro's menu paint relies on later.
     */
    public MobileYoga3() {
        intro = new Intro(this);
        gameCanvas=new GameCanvas(this);
        display = Display.getDisplay(this);
    }
    /**
     * Each call builds a new Gameover. Its constructor sets gameend to 1 and game to 0 before the
     * screen is shown.
     */
    public void End()  {
        gameover = new Gameover (this) ;
        display.setCurrent(gameover);
    }
    /**
     * The system calls this on the first start and again on each resume after a pause. It reloads
     * images, resets the navigation fields, restarts the timer and returns to the splash.
     */
    public void startApp() {
        try {
            // The menu releases the intro image, so a resume, which starts at the splash again,
            // needs it loaded again. On the first start Intro has already loaded it.
            if(imgintro==null)
                imgintro = Image.createImage("/intro.gif");
            // The menu background is loaded on every start. The 32 step images follow, named a0 to
            // a31 by their index.
            imgmenu = Image.createImage("/menu.gif");
            for(int i=0;i<img.length;i++){
                 img[i]    = Image.createImage("/a"+i+".gif");
            }   
        } catch(Exception e) {}
        // Each start resets to the splash (state 0) with the menu cursor on its first row (no 1,
        // selecty 65) and no pending fire.
        state=0;count=0;up=0;down=0;fire=0;sound=0;selectx=0;selecty=65;selectno=1;no=1;    
        // A TimerTask can be scheduled only once, so a new task is needed for each start.
        mover = new FieldMover(this);
        // Stops the timer of an earlier start, or the unused one the field began with, so only
        // one ticks.
        timer.cancel();
        // A cancelled Timer accepts no new tasks, so a new one is created.
        timer = new Timer();
        // The first tick runs at once and then one runs every 80 ms. Each tick either repaints the
        // step screen or advances the intro and menu.
        timer.schedule(mover, 0, 80);
        // state is 0 here, so Intro shows the splash first.
        display.setCurrent(intro); 
    }
    public void pauseApp()    {
    }
    public void destroyApp(boolean unconditional) {
        // Cancelling the timer stops the ticks that drive every repaint and transition.
        timer.cancel();
    }
    /**
     * This is the step screen. It shows the figure for owner.step, the sliding instruction panel
     * and, at the start of an asana, a full-screen intro card.
     */
    public static class GameCanvas extends FullCanvas {
        private final MobileYoga3 owner; 
        public GameCanvas(final MobileYoga3 owner) {            
            this.owner  = owner;  
            try {
                // The background is loaded once here. paint draws it on every frame under the
                // figure.
                owner.imgbg = Image.createImage("/bg.gif");
            }catch(Exception e){}
            owner.step=0;
            owner.highscorecheck=true;
            owner.highscoretext=false;
            // The canvas size is stored on the owner so the other screens can use it, since Intro
            // has no other place where w and h are set.
            owner.w=getWidth();
            owner.h=getHeight();
            
            // overview 1 means the card is shown; it must be dismissed with RIGHT before the
            // steps respond.
            owner.overview=1;
            // h+5 puts the panel just below the bottom edge. That is its rest position, and FIRE
            // compares against it exactly.
            owner.popup=owner.h+5;
        }
      /**
       * FieldMover calls this on each tick while state is 10. The repaint is what animates the
       * panel, because paint moves it.
       */
      public void scroll()  {
          repaint ();
      }  
     /**
      * Each paint both draws and moves the panel 9 pixels, so the panel moves at about 9 pixels
      * per 80 ms tick. Layers are drawn in this order: background, figure, captions, panel, panel
      * text, then the card on top.
      */
     public void paint (Graphics g)  {
         // game is set to 1 on every frame of this screen. The Gameover constructor sets it back
         // to 0.
         owner.game=1;   
         g.setColor(0,0,0);
         g.fillRect(0,0,owner.w,owner.h);
         DirectGraphics dg=DirectUtils.getDirectGraphics(g);
         g.drawImage(owner.imgbg ,0,0,Graphics.LEFT | Graphics.TOP);
         // The figure is placed using the step's entries in imgx and imgy, and ang is passed as
         // the DirectGraphics manipulation argument.
         dg.drawImage(owner.img[owner.step],owner.imgx[owner.step],owner.imgy[owner.step]+10,Graphics.LEFT | Graphics.TOP,owner.ang);
         g.setColor(255,255,255);   
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD ,Font.SIZE_SMALL));
         g.drawString("MobileYoga Advance",owner.w/2,5,Graphics.TOP|Graphics.HCENTER);
         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN ,Font.SIZE_SMALL));
         // The step's asana name is drawn 30 pixels above the bottom, above the FIRE hint.
         g.drawString(owner.str[owner.step],owner.w/2,owner.h-30,Graphics.TOP | Graphics.HCENTER);
        
          g.drawString("Press Fire for Instructions.",owner.w/2,owner.h-15,Graphics.TOP | Graphics.HCENTER);
         
        // Slide the instruction panel up until it reaches the stop height for the current step
        if(owner.pop==1){
            // pop is 0 idle, 1 rising, 2 falling. panelOut stays 1 for as long as the panel is away
            // from rest, which blocks LEFT and RIGHT.
            owner.panelOut=1;
            // For example, with h of 208 the panel starts at 213. After nine rising paints it
            // reads 132, and a step 0 panel is clamped to 140. Every later paint subtracts 9 and
            // clamps again, so the panel stays at 140 while pop remains 1.
            owner.popup-=9;
            // Steps 0 to 30 fall into exactly one of the three stop groups. The steps with the
            // most text lines stop highest, at 75, so all their lines fit above the bottom edge.
            if(owner.popup<75){
                if(owner.step==7 || owner.step==15 || owner.step==16)
                    owner.popup=75;
            }
            // Steps with two or three lines of text stop at 140. A step in another group passes
            // this check without being clamped and keeps rising.
            if(owner.popup<140){
                if(owner.step>=0 && owner.step<=6 ||  owner.step==11 || owner.step==13 || owner.step==19 || owner.step==23 || (owner.step>=25 && owner.step<=27))
                    owner.popup=140;
            }
            // Steps with three to five lines stop at 110, between the other two heights.
            if(owner.popup<110){
                if(owner.step==8 || owner.step==9 || owner.step==10 || owner.step==12 || owner.step==14 || owner.step==17 || owner.step==18 || owner.step==28 || owner.step==29 || owner.step==30 || owner.step==20 || owner.step==21 || owner.step==22 || owner.step==24)
                    owner.popup=110;
            }
        }
        else if(owner.pop==2){
            // The descent snaps back to exactly h+5 and clears pop and panelOut. FIRE's rise test
            // needs that exact value, and LEFT/RIGHT work again only after this.
            owner.popup+=9;
            // For example, with h of 208 a panel falling from 140 goes past 213 on its ninth paint
            // (221) and is snapped back to 213.
            if(owner.popup>owner.h+5){
                owner.popup=owner.h+5;
                owner.pop=0;
                owner.panelOut=0;
            }   
        }
        // A slightly larger rounded box is drawn 2 pixels higher first, so it shows as a border
        // around the inner box. Both are h tall, so they always run past the bottom edge.
        g.setColor(7859457);
        g.fillRoundRect(2,owner.popup-2,172,owner.h,30,30);
        g.setColor(613132);
        g.fillRoundRect(3,owner.popup,170,owner.h,30,30);  
        g.setColor(255,255,255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN ,Font.SIZE_SMALL));
           // Text lines are placed relative to popup, so they move with the panel. They start 10
           // pixels below its top and sit 15 pixels apart.
           if(owner.step==0){
                g.drawString("Lie on your stomach, thighs",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("resting on the floor with ",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("palms face up.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER);
           } 
           if(owner.step==1 || owner.step==2){
                g.drawString("Bend your knees as you move",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("your calves and feet upwards.",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==3){
                g.drawString("Bring your hands backward and",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("hold your ankles with your hands.",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==4 || owner.step==5){
                g.drawString("Raise your legs a little and",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("simultaneously raise your head",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("and chest.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==6){
                g.drawString("Arch back higher till only your",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("lower abdomen and your thighs",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("are on the floor.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==7){
                g.drawString("Kneel on the floor and lean",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("forward placing your elbows",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("& forearms flat on the ground",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("& your palms facing down. Your",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("arms should be shoulder-",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
                g.drawString("distance apart.",owner.w/2,owner.popup+85,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==8){
                g.drawString("Extend your head forward and",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("lift it as high as possible.",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("Raise your buttocks while you ",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("keep your feet firmly placed",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("on your toes.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==9){
                g.drawString("Inhale. Swing your legs up and",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("over your head while maintaining",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("your balance. Bring your legs",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("straight up over your head.",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==10){
                g.drawString("Gradually bend your knees &",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("drop your legs towards your",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("head. Be careful not to",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("move too quickly.",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==11){
                // Two-line texts start at +15 instead of +10, which moves them down a little
                // inside the panel.
                g.drawString("Reverse the steps above and",owner.w/2,owner.popup+15,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("return to a kneeling position.",owner.w/2,owner.popup+30,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==12){
                g.drawString("Stand facing the direction of",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("the sun with both feet touching.",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("Bring your hands together,",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("palm-to-palm, near the heart.",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==13){
                g.drawString("Inhale and raise your arms",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("upward. Slowly bend backward,",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("stretching your arms above.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==14){
                g.drawString("Exhale slowly bending forward,",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("touching the earth with respect ",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("until your hands are in line with",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("your feet, and your head is",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("touching your knees.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==15){
                g.drawString("Inhale and move your left leg",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("back, away from the body in a",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("wide backward step. Keep your",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("hands and feet firmly on the",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("ground. Make sure your right",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
                g.drawString("foot is between your hands",owner.w/2,owner.popup+85,Graphics.TOP|Graphics.HCENTER);
                g.drawString("and your head is raised.",owner.w/2,owner.popup+100,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==16){
                g.drawString("While exhaling, bring your right",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("foot together with the left.",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("Keeping your arms straight,",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("raise your hips & align your",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("head & arms, forming an upward ",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
                g.drawString("arch between the hands. Raise",owner.w/2,owner.popup+85,Graphics.TOP|Graphics.HCENTER);
                g.drawString("your head.",owner.w/2,owner.popup+100,Graphics.TOP|Graphics.HCENTER);      
           }
           if(owner.step==17){
                g.drawString("Exhale and lower your body to",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("the floor until your feet, knees,",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("hands, chest, and forehead",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("are touching the ground.",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==18){
                g.drawString("Inhale & slowly lower your hips",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("to the floor, (your hips should be ",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("slightly raised above the ground)",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("and bend backwards as much as",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("possible.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==19){
                g.drawString("Sit in a kneeling position with",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("your buttocks resting on your ",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("heels.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==20){
                g.drawString("Lean forward and place your",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("forearms on the floor in front",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("while keeping your elbows about",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("shoulder distance apart. Interlock",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("the fingers of both your hands.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==21){
                g.drawString("Place your head perpendicular to",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("the floor with the back of your",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("head pressed against the inside",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("of your interlocked fingers.",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==22){
                g.drawString("Place your toes firmly on the",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("ground while lifting your heels.",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("Raise your knees off the floor.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==23){
                g.drawString("Now start straightening your",owner.w/2,owner.popup+15,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("legs upwards.",owner.w/2,owner.popup+30,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==24){
                g.drawString("Hold for duration of one inhaled",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("breath. Then slowly exhale and",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("return the back to the ground,",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("slide the legs out straight",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("returning to the 1st position.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==25){
                g.drawString("Stand with the feet together",owner.w/2,owner.popup+15,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("and your arms by your sides.",owner.w/2,owner.popup+30,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==26){
                g.drawString("Inhale and spread your legs",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("apart slightly further than",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("shoulder distance.",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==27){
                g.drawString("Swing your arms skywards",owner.w/2,owner.popup+15,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("keeping your body straight.",owner.w/2,owner.popup+30,Graphics.TOP|Graphics.HCENTER); 
           }
           if(owner.step==28 || owner.step==29){
                g.drawString("Keeping your legs straight, ",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("bend your body to the right,",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("and place your right palm",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("on the floor. Feel the",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("tension as you bend.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           if(owner.step==30){
                g.drawString("Bend further to the right and",owner.w/2,owner.popup+10,Graphics.TOP|Graphics.HCENTER);  
                g.drawString("stretch your left arm over",owner.w/2,owner.popup+25,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("your head. Take a few breaths,",owner.w/2,owner.popup+40,Graphics.TOP|Graphics.HCENTER); 
                g.drawString("an then repeat the whole",owner.w/2,owner.popup+55,Graphics.TOP|Graphics.HCENTER);
                g.drawString("process bending to the left.",owner.w/2,owner.popup+70,Graphics.TOP|Graphics.HCENTER);
           }
           // A garbage collection is requested on every frame, that is, about every 80 ms while
           // this screen is active.
           System.gc();
           // Overview screen shown at the start of each asana
           if(owner.overview==1){
                // The card fills the whole screen, so while overview is 1 it hides the figure and
                // panel drawn above in this same paint.
                g.setColor(6423086);
                g.fillRect(0,0,owner.w,owner.h);
                g.setColor(10234209);
                g.fillRoundRect(10,20,156,150,30,30);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD ,Font.SIZE_MEDIUM));
                g.setColor(0xffffff);    
                // The card title is the step's asana name. Body text exists only for steps 0, 7,
                // 12, 19 and 25, the first steps that the menu and the navigation use.
                g.drawString(owner.str[owner.step],owner.w/2,30,Graphics.TOP | Graphics.HCENTER);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN ,Font.SIZE_SMALL));
                if(owner.step==0){
                    g.drawString("Beneficial for digestion and",owner.w/2,60,Graphics.TOP | Graphics.HCENTER);   
                    g.drawString("thyroid. Greatly helps release",owner.w/2,75,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("abdomenal stress & stretches",owner.w/2,90,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("the spinal chords increasing",owner.w/2,105,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("flexibility.",owner.w/2,120,Graphics.TOP | Graphics.HCENTER);
                }
                else if(owner.step==7){
                    g.drawString("This asana helps in building",owner.w/2,60,Graphics.TOP | Graphics.HCENTER);   
                    g.drawString("concentration, confidence, ",owner.w/2,75,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("balance and strength. As it ",owner.w/2,90,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("is a very difficult asana to ",owner.w/2,105,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("attain, it must be done under",owner.w/2,120,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("the supervision of a qualified",owner.w/2,135,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("guru.",owner.w/2,150,Graphics.TOP | Graphics.HCENTER);            
                }     
                else if(owner.step==12){
                    g.drawString("The most widely practiced pose",owner.w/2,50,Graphics.TOP | Graphics.HCENTER);      
                    g.drawString("in Yoga, which offers greetings",owner.w/2,65,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("to the Sun God & experiences",owner.w/2,80,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("the benefits of his blessings.",owner.w/2,95,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("It consists of a sequence of",owner.w/2,110,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("positions that move the spine",owner.w/2,125,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("in various ways & promote",owner.w/2,140,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("flexibility in the limbs. ",owner.w/2,155,Graphics.TOP | Graphics.HCENTER);
                }  
                else if(owner.step==19){
                    g.drawString("Benefits the neck, spine and",owner.w/2,60,Graphics.TOP | Graphics.HCENTER);      
                    g.drawString("brain. Regular practice of this ",owner.w/2,75,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("posture adds suppleness to the",owner.w/2,90,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("spine and increases the flow of",owner.w/2,105,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("blood to the brain.",owner.w/2,120,Graphics.TOP | Graphics.HCENTER);
                }
                else if(owner.step==25){
                    g.drawString("This asana stretches the",owner.w/2,60,Graphics.TOP | Graphics.HCENTER);      
                    g.drawString("muscle group along the side",owner.w/2,75,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("of the torso. It strengthens",owner.w/2,90,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("the ankles, calves and thighs ",owner.w/2,105,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("as well as the arms. It\u2019s ",owner.w/2,120,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("beneficial for the digestive",owner.w/2,135,Graphics.TOP | Graphics.HCENTER);
                    g.drawString("system.",owner.w/2,150,Graphics.TOP | Graphics.HCENTER);
                }
                // The prompt is at a fixed y of 185, not relative to h.
                g.drawString("Press Right to continue.",owner.w/2,185,Graphics.TOP | Graphics.HCENTER);
           }
           // The hint appears only while popup equals a stop height, which is the moment FIRE will
           // start the descent.
           if(owner.popup==75 || owner.popup==140 || owner.popup==110){
               g.setColor(7859457);
               g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN ,Font.SIZE_SMALL));
               g.drawString("Press Fire to continue",owner.w/2,owner.h-12,Graphics.TOP | Graphics.HCENTER);
           }
    } 
    /**
     * Navigation is gated by overview and panelOut. Steps change only with the card dismissed and
     * the panel at rest. While the card is shown, LEFT moves between cards and RIGHT dismisses it.
     */
    public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode))   {
            case LEFT:
                // Stepping back off an asana's first step lands on 6, 11, 18 or 24. That case
                // jumps to the previous asana's first step with its card, not to its last step. At
                // step 0 nothing moves.
                if(owner.overview==0 && owner.panelOut==0){
                    if(owner.step>0)
                        owner.step--;
                    // The checks run in ascending order and each jump lands on a step already
                    // tested, so one press makes at most one jump. For example, LEFT at step 12
                    // gives 11, which then becomes 7 with its card.
                    if(owner.step==6){
                        owner.step=0;
                        owner.overview=1;
                    }
                    if(owner.step==11){
                        owner.step=7;
                        owner.overview=1;
                    }
                    if(owner.step==18){
                        owner.step=12;
                        owner.overview=1;
                    }
                    if(owner.step==24){
                        owner.step=19;
                        owner.overview=1;
                    }
                }
                else if(owner.overview==1 && owner.step!=0){
                    // overview is cleared first. The checks below set it again when the card moves to
                    // the previous asana's card, so at step 7, 12, 19 or 25 LEFT moves between cards.
                    // At step 0 the guard above makes LEFT do nothing.
                    owner.overview=0;
                    // As above, the ascending order stops a jump from chaining. For example, on
                    // the card at 12, LEFT sets step 7 and the later checks for 19 and 25 do not
                    // match.
                    if(owner.step==7){
                        owner.step=0;
                        owner.overview=1;
                    }
                    if(owner.step==12){
                        owner.step=7;
                        owner.overview=1;
                    }
                    if(owner.step==19){
                        owner.step=12;
                        owner.overview=1;
                    }
                    if(owner.step==25){
                        owner.step=19;
                        owner.overview=1;
                    }
                }
                break;
            case RIGHT: 
                // Reaching step 31 ends the sequence and shows the menu. step stays 31 until a menu
                // choice sets it again.
                if(owner.overview==0 && owner.panelOut==0){
                    // step never goes past 31, the last index of the tables.
                    if(owner.step<31)
                        owner.step++;
                    // With state 2 the next tick calls Intro.scroll1, and Intro draws the menu.
                    if(owner.step==31){
                        owner.state=2;
                        owner.display.setCurrent(owner.intro); 
                     }
                    // Stepping onto the first step of the next asana shows that asana's card. For
                    // example, RIGHT at step 6 goes to 7 with the Vrischikasana card, so the
                    // sequence continues across asanas.
                    if(owner.step==7 || owner.step==12 || owner.step==19 || owner.step==25)
                        owner.overview=1;
                }
                else if(owner.overview==1){
                    // On a card, RIGHT only dismisses it; step does not change.
                    owner.overview=0;
                }
                break;
            case FIRE:
                // FIRE does nothing while the card is shown.
                if(owner.overview==0){
                    // panelOut is set at once, so LEFT/RIGHT are blocked from the first press until a
                    // descent finishes.
                    owner.panelOut=1;
                    // A rise starts only from rest (pop 0 and popup at exactly h+5). The test
                    // below starts the descent only when popup equals this step's own stop height,
                    // so presses made while the panel is still rising or falling change nothing.
                    if(owner.pop==0){
                    	if(owner.popup==owner.h+5)
                        	owner.pop=1;
                    }
                    // Panel fully raised: slide it back down
                    if((owner.popup==75 && (owner.step==7 || owner.step==15 || owner.step==16)) || 
                        (owner.popup==140 && (owner.step>=0 && owner.step<=6 ||  owner.step==11 || owner.step==13 || owner.step==19 || owner.step==23 || (owner.step>=25 && owner.step<=27))) || 
                        (owner.popup==110 && (owner.step==8 || owner.step==9 || owner.step==10 || owner.step==12 || owner.step==14 || owner.step==17 || owner.step==18 || owner.step==28 || owner.step==29 || owner.step==30 || owner.step==20 || owner.step==21 || owner.step==22 || owner.step==24)))
                            owner.pop=2;
                }
                break;
            // The left soft key returns to the menu from any step. step is kept, but picking a
            // menu item sets it again.
            default:if(keyCode==KEY_SOFTKEY1)
                   {
                    owner.cnt=0;
                    owner.state=2; 
                    owner.display.setCurrent(owner.intro); 
                   }
            }
        }   
       }
	/**
	 * End screen: it clears the display, and FIRE or the left soft key returns to the menu.
	 */
	public static class Gameover extends FullCanvas {
	private final MobileYoga3 owner;
		/**
		 * gameend stays 1 until Intro next enters state 10 and clears it.
		 */
		public Gameover(final MobileYoga3 owner) {
		this.owner  = owner;
		owner.gameend=1;
		owner.game=0;
		}
		/**
		 * The screen is only filled black here.
		 */
		public void paint(Graphics g) {
         	g.setColor(0,0,0);
		g.fillRect(0,0,owner.w,owner.h);
                g.setColor(255,255,255);
	}
	/**
	 * FIRE and the left soft key both set state 2 and show Intro. From then on the timer ticks
	 * Intro, and the menu is drawn.
	 */
	public void keyPressed(int keyCode) {
                switch (getGameAction(keyCode))   {
                case FIRE:
                    owner.state=2;
                    owner.display.setCurrent(owner.intro); 
                break;
                default:if(keyCode==KEY_SOFTKEY1)
                   {
                    owner.state=2;
                    owner.display.setCurrent(owner.intro);  
                   }
                } 
            }
		
	}
    /**
     * This task runs on the Timer's thread, while paint and keyPressed run on the UI thread. All
     * of them use the owner's fields.
     */
    static class FieldMover extends TimerTask {
        private final MobileYoga3 owner;
	FieldMover(final MobileYoga3 owner) {
		this.owner  = owner;
       }
       // Timer tick: drive the asana screen while it is active, otherwise the intro/menu
       public void run() {
           // Only state 10 ticks the step screen. Every other state, including 7 (exit), goes
           // through Intro so that its paint can act on it.
           if(owner.state==10)
            owner.gameCanvas.scroll();
           else
               owner.intro.scroll1();
       }
       
    }

    /**
     * This one canvas serves the splash (0), the prompt (1), the menu (2), exit (7) and the
     * handoff to the step screen (10), chosen by owner.state in paint.
     */
    public static class Intro extends FullCanvas{
    private final MobileYoga3 owner;    
      public Intro(final MobileYoga3 owner)  {
            this.owner  = owner;
           // w and h are not set yet at this point. The MIDlet constructor sets them by building
           // GameCanvas right after this, before any paint.
           try { owner.imgintro = Image.createImage("/intro.gif");
           } catch(Exception e) { }
       }
      /**
       * Transitions to states 1 and 7 and the handoff to the step screen happen here during
       * drawing. scroll1 moves to states 2, 7 and 10.
       */
      public void paint (Graphics g)  {
         DirectGraphics dg=DirectUtils.getDirectGraphics(g);
         // count grows on every paint but is read only in state 0. startApp resets it to 0.
         owner.count++;
         if(owner.state==0)   {
           // count reaches 6 on the sixth paint, about six timer ticks. That paint switches to
           // state 1 and still draws the splash image.
           if(owner.count>5)   {
             owner.state=1;
             owner.count=0;
             owner.introStep=0;
           }
           g.drawImage(owner.imgintro,0,0,Graphics.TOP | Graphics.LEFT) ;
         }
        else if(owner.state==1)  {           
            g.drawImage(owner.imgintro,0,0,Graphics.TOP | Graphics.LEFT) ;
            // introcnt runs 1 to 11 and then starts over from 0.
            owner.introcnt++;
            // The triangle is skipped when introcnt is 5 or 10, that is on 2 of every 11 frames,
            // which makes it blink. Its color is an ARGB value, as DirectGraphics expects.
            if (owner.introcnt % 5 != 0)   
                     dg.fillTriangle(10,206,5,200,15,200,0xffec6502);
            // After the reset to 0, the next paint increments introcnt to 1 again, so 0 is never
            // tested against the modulo.
            if (owner.introcnt>10) 
                owner.introcnt=0;
            // scroll1 leaves the prompt only after this is set. A FIRE pressed during the splash
            // stays pending, and then takes effect on the first tick after the prompt is drawn.
            owner.introStep=5;
        }
        else if(owner.state==2)  {
             // The intro image is released once the menu shows. startApp reloads it when the app
             // resumes.
             owner.imgintro=null;
             g.setColor(0x48045F);
             g.fillRect(0,0,owner.w,owner.h);
             g.drawImage(owner.imgmenu ,0,0,Graphics.TOP | Graphics.LEFT);
             g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD ,Font.SIZE_SMALL));
            // The item whose number equals no is drawn highlighted and the rest in white. Rows are
            // 15 pixels apart starting at y 65, the same spacing that selecty follows.
            if(owner.no==1){
                g.setColor(0xFFCC00);
                g.drawString("Dhanurasana",50,65,Graphics.TOP | Graphics.LEFT);
                }
            else{
                g.setColor(0xFFFFFF);    
                g.drawString("Dhanurasana",50,65,Graphics.TOP | Graphics.LEFT);
            }   
            if(owner.no==2){
                g.setColor(0xFFCC00);    
                g.drawString("Vrischikasana",50,80,Graphics.TOP | Graphics.LEFT);
                }
            else{    
                g.setColor(0xFFFFFF);    
                g.drawString("Vrischikasana",50,80,Graphics.TOP | Graphics.LEFT);
            }        
            if(owner.no==3){
                g.setColor(0xFFCC00);    
                g.drawString("SuryaNamaskar",50,95,Graphics.TOP | Graphics.LEFT);
                }
            else{    
                g.setColor(0xFFFFFF);    
                g.drawString("SuryaNamaskar",50,95,Graphics.TOP | Graphics.LEFT);
            }
            if(owner.no==4){
                g.setColor(0xFFCC00);    
                g.drawString("Sirshasana",50,110,Graphics.TOP | Graphics.LEFT);
                }
            else{   
                g.setColor(0xFFFFFF);    
                g.drawString("Sirshasana",50,110,Graphics.TOP | Graphics.LEFT);
            }   
            if(owner.no==5){
                g.setColor(0xFFCC00);    
                g.drawString("Parivritta",50,125,Graphics.TOP | Graphics.LEFT);
                }
            else{    
                g.setColor(0xFFFFFF);    
                g.drawString("Parivritta",50,125,Graphics.TOP | Graphics.LEFT);
            }   
            if(owner.no==6){
                g.setColor(0xFFCC00);    
                g.drawString("Exit",50,140,Graphics.TOP | Graphics.LEFT);
                }
            else{    
                g.setColor(0xFFFFFF);    
                g.drawString("Exit",50,140,Graphics.TOP | Graphics.LEFT);
            }   
        }
        else if(owner.state==7)   {
             // The timer is cancelled before the app reports itself destroyed, so no further tick
             // calls scroll1.
             owner.destroyApp(false);
             owner.notifyDestroyed();
         }
         else if(owner.state==10) {
             // Each entry resets the card and the panel, so a new asana never starts with the
             // panel raised. From the next tick FieldMover drives gameCanvas, because state is 10.
             if(owner.gameend==1){
                    owner.gameend=0;
                }
            owner.overview=1;
            owner.popup=owner.h+5;
            owner.panelOut=0;
            owner.pop=0;
           // From now on FieldMover repaints gameCanvas, because state is 10.
           owner.display.setCurrent(owner.gameCanvas);
         }
      }   
      /**
       * This runs on every tick outside state 10. It consumes the pending fire flag, turning it
       * into a screen change, and then always repaints, which drives the splash counter and the
       * blink.
       */
      public void scroll1()    {
       // The branches cannot overlap: the first needs state 1, and the others need state 2 with a
       // different value of no.
       if(owner.fire==1 && owner.introStep==5 && owner.state==1)
                   {
                        owner.state=2;
                        owner.introStep=0;
                        owner.fire=0;
                    }
       else if(owner.fire==1 && owner.state==2 && owner.no==1)
                   {
                        // Menu items 1 to 5 start their asana at steps 0, 7, 12, 19 and 25, the
                        // same first steps that carry intro cards. fire is cleared so the choice
                        // runs only once.
                        owner.step=0;
                        owner.state=10;
                        owner.fire=0;
                    }
        else if(owner.fire==1 && owner.state==2 && owner.no==2)
                   {
                        owner.step=7;
                        owner.state=10;
                        owner.fire=0;
                    }
        else if(owner.fire==1 && owner.state==2 && owner.no==3)
                   {
                        owner.step=12;
                        owner.state=10;
                        owner.fire=0;
                    }
        else if(owner.fire==1 && owner.state==2 && owner.no==4)
                   {
                        owner.step=19;
                        owner.state=10;
                        owner.fire=0;
                    }
        else if(owner.fire==1 && owner.state==2 && owner.no==5)
                   {
                        owner.step=25;
                        owner.state=10;
                        owner.fire=0;
                    }
        else if(owner.fire==1 && owner.state==2 && owner.no==6)
        {
            // fire is left set here, and the repaint below lets Intro.paint end the app in state
            // 7.
            owner.state=7;
        }
        // This repaint draws the screen that the branch above chose, including the handoff in
        // state 10.
        repaint();
      }
      /**
       * UP and DOWN act only on the menu. FIRE and the left soft key only set a flag, which the
       * next tick handles.
       */
      public void keyPressed(int keyCode) {
            switch (getGameAction(keyCode))   {
            case UP:
             if(owner.state==2)    {
              // selectno is kept between 1 and 6, and selecty moves with it.
              if(owner.selectno>1)
                  {
                      owner.selectno--;
                      owner.selecty-=15;
                  }
                  if(owner.selectno<=1)
                  {
                      owner.selectno=1;
                  }
             // no wraps around. For example, UP at 1 gives 0, which becomes 6 (Exit) with the
             // cursor fields on the last row. Any pending fire is dropped on the wrap.
             owner.no--;      
                 if(owner.no<1)
                 {
                    owner.fire=0;
                    owner.selecty=140;
                    owner.selectno=6;
                    owner.no=6;
                 }    
             }   
              break;
            case DOWN:
            if(owner.state==2)    {   
                // selectno increases only up to 6, so DOWN from the last row changes no first and
                // then wraps.
                if(owner.selectno<=5)   {
                    owner.selectno++;
                    owner.selecty+=15;
                  }
                  
             // For example, DOWN at 6 gives 7, which wraps back to 1 with selecty 65.
             owner.no++;      
                 if(owner.no>6)
                 {
                    owner.fire=0;
                    owner.selecty=65;
                    owner.selectno=1;
                    owner.no=1;
                 }                  
            }
            break;
            case FIRE: 
                // Repeated presses before the next tick leave a single pending fire. scroll1
                // clears it when it acts, except for Exit.
                if(owner.fire==0)
                {
                    owner.fire=1;
                 }   
                break;
            // The left soft key acts like FIRE here.
            default:if(keyCode==KEY_SOFTKEY1){
                    // In state 0, 1 or 2 this sets the same pending flag that FIRE does.
                    if(owner.fire==0)
                        owner.fire=1;
                    }
            }
    }
}
}
