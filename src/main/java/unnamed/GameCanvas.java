/*
 * Runs the game's main canvas. While loading, each paint runs one numbered setup step and draws a
 * progress bar; once loaded, a paint draws the scenes with frame padding, draws a blocking dialog,
 * or shows a rotate-the-screen notice when the canvas width is not 240. checkOrientation polls
 * touch events and passes presses and releases to handlePress and handleRelease. Those test fixed
 * rectangles, chosen by Game.screen, Game.inputMode and Game.menuType, and turn hits into key
 * codes for the scene manager. Lifecycle states in onStateChange pause and resume the scenes and
 * can raise the dialog flag, which a later press clears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import main.BodyguardMIDlet;

/**
 * Extends BaseCanvas, whose onStateChange, input polling and rotation hooks it calls; the
 * constructor stores the new canvas in the static instance field.
 */
public class GameCanvas extends BaseCanvas {
   private SoftKeyBar softKeys;
   public static BitmapFont bitmapFont;
   public SceneManager sceneManager;
   public Game gameState;
   /**
    * Set at load step 11; checkOrientation polls touch, and paintFrame draws scenes, only while
    * this is true.
    */
   private boolean gameRunning;
   /**
    * Cleared at load step 11; while it is true and no dialog shows, paintFrame draws nothing once
    * loading is over.
    */
   private boolean frozen;
   /**
    * Cleared at load step 4 and raised at step 11, so a pause during most of the load never shows
    * the dialog.
    */
   private boolean pendingPause;
   /**
    * While true, paintFrame draws only the dialog, handlePress ignores hit tests, and
    * onStateChange state 2 does not resume the scenes.
    */
   public static boolean dialogShown;
   public static boolean skipIntro;
   public static Glyph[] iconGlyphs;
   public static Glyph[] bannerGlyphs;
   public static TextTable texts;
   public static GameLoader gameLoader;
   /**
    * Progress shown by the loading bar, 0 to 100, equal to loadStep * 4 and capped at 100.
    */
   public int loadPercent;
   /**
    * True from construction until the 25th loading step; while set, each paint calls initialize
    * instead of drawing scenes.
    */
   public boolean loading;
   public static GameCanvas instance;
   public static boolean menuVisible;
   public Hud hudRenderer;
   /**
    * Both rotation flags are true while the canvas width differs from 240 and false once it
    * returns; handlePress ignores taps while rotationPending is set.
    */
   public static boolean rotatedAway;
   public static boolean rotationPending;
   public FrameTimer frameClock;
   public static byte startupPhase;
   public static Image splashImage;
   public static int sleepTime;
   public int frameTime;

   /**
    * Number of lit squares in paintSpinner; it cycles from 0 to barCount and back to 0.
    */
   public int busyTick = 0;

   public int barStartX;

   /**
    * Time that paintSpinner waits against; it holds each spinner frame until now is at least 200
    * ms past this value.
    */
   public long lastFrameTime = 0L;

   public long now = 0L;
   
   public int barCount = 5;
   public int barSize;

   public int lastKeyHint;
   public static int unusedSpacing;
   public static int rightInset;
   public static int bottomBarHeight;

   public static int itemOriginX;

   /**
    * Its length sets how many rows handlePress tests in list menus and on screen 2.
    */
   public static int[] itemYs;

   public static int itemWidth;

   public static int itemHeight;

   /**
    * Indexed by the btn* constants below and filled by initHitBoxes; every button shares
    * buttonWidth by buttonHeight.
    */
   public static int[] buttonX;
   public static int[] buttonY;
   /**
    * Set when a press hits an action button or the game area; cleared at the start of every
    * release.
    */
   public static boolean actionTaken;
   public static int buttonCount;
   public static byte btnSoftLeft;
   public static byte btnSoftRight;
   public static byte btnUp;
   public static byte btnDown;
   public static byte btnLeft;
   public static byte btnRight;
   public static byte btnDigit1;
   public static byte btnDigit2;
   public static byte btnDigit3;
   public static byte btnDigit4;
   public static byte btnDigit5;
   public static byte btnDigit6;
   public static byte btnDigit7;
   public static byte btnDigit8;
   public static byte btnDigit9;
   public static byte btnDigit0;
   public static byte btnKeypadLast;
   public static int buttonWidth;
   public static int buttonHeight;
   public static byte spareCode;
   /**
    * Last keypad button hit on screen 15; buttonPressed stays true until the next release clears
    * it.
    */
   public static byte pendingButton;
   public static boolean buttonPressed;
   public static int touchX;
   public static int touchY;
   public static int dragTicks;
   public byte touchType;
   /**
    * Row index from the last list tap, stored before code 27 is sent.
    */
   public static int selectedItem;
   /**
    * Rolled anew on every press on screens 28 and 9, even if no button is hit.
    */
   public int randomRoll = 0;
   /**
    * Code sent for the last press on button 4 of screens 28 and 9; the matching release sends the
    * same code, so press and release agree even though the roll is random.
    */
   public int pendingAction;

   /**
    * Sets loadStep to 0 and loading to true, so the first paint runs initialize at step 0.
    */
   public GameCanvas(MIDlet midlet) {
      super(midlet);
      instance = this;
      this.loading = true;
      skipIntro = false;
      Game.loadStep = 0;
      startupPhase = 1;
   }

   /**
    * Case 1 disables the soft keys and pauses the scenes unless still loading or on screen 16.
    * Case 2 resumes them unless a dialog is up. BaseCanvas then handles every state as well.
    */
   public void onStateChange(int state) {
      switch(state) {
         case 0:
            break;
         case 1:
            if (this.softKeys != null) {
               this.softKeys.setActiveKey(-1);
               this.softKeys.setEnabled(false);
            }

            if (!this.loading && Game.screen != 16) {
               this.sceneManager.pause();
            }

            // The dialog is raised only once loading has reached step 11, and it is dropped again
            // when scene 2 is active.
            if (this.pendingPause && !this.loading && Game.screen != 16) {
               dialogShown = true;
               if (this.sceneManager.getSceneIndex() == 2) {
                  dialogShown = false;
               }
            }

            // A pause during loading only sets skipIntro; loading goes on at the next paint.
            if (this.loading) {
               skipIntro = true;
            }
            break;
         case 2:
            // Stale input is dropped before resuming, so a key held across the pause does not fire
            // on return.
            this.resetInput();
            if (!dialogShown && !this.loading && Game.screen != 16) {
               this.sceneManager.resume();
            }
            break;
         case 3:
            Game.sound.stopAll();
            break;
         case 4:
         default:
            break;
         case 5:
            if (this.softKeys != null) {
               this.softKeys.setEnabled(true);
            }
      }

      super.onStateChange(state);
   }

   /**
    * Tracks rotation edges: the first frame with a width other than 240 calls setRotationState(1),
    * and the first frame back at 240 calls setRotationState(2) and clears input. Touch is polled
    * only while the game runs at width 240.
    */
   public void checkOrientation() {
      int width = this.getWidth();
      if (240 != width) {
         if (!rotatedAway) {
            // rotationPending is raised before setRotationState(1), so it is already set during
            // that call.
            rotationPending = true;
            this.setRotationState(1);
         }

         rotatedAway = true;
         rotationPending = true;
      } else {
         if (rotatedAway) {
            this.setRotationState(2);
            this.clearInput();
         }

         rotatedAway = false;
         rotationPending = false;
      }

      if (this.gameRunning && 240 == width) {
         switch(Game.screen) {
            // On screen 16 touches are discarded rather than queued.
            case 16:
               this.clearInput();
               break;
            default:
               this.updateInput();
               if (TouchInput.hasEvent()) {
                  this.touchType = TouchInput.getType();
                  // Only actions 1 and 3 are forwarded, to handlePress and handleRelease; any
                  // other action is read and dropped.
                  switch(TouchInput.getAction()) {
                     case 1:
                        touchX = TouchInput.getX();
                        touchY = TouchInput.getY();
                        this.handlePress(touchX, touchY);
                        dragTicks = 0;
                        break;
                     case 3:
                        touchX = TouchInput.getX();
                        touchY = TouchInput.getY();
                        this.handleRelease(touchX, touchY);
                        dragTicks = 0;
                  }
               }
         }
      }

   }

   // Loads one part of the game per loading step.
   public void initialize() {
      // Size is copied on every step, so later steps and initHitBoxes see the current canvas size.
      Game.screenWidth = (short)this.getCanvasWidth();
      Game.screenHeight = (short)this.getCanvasHeight();
      // While startupPhase is 1, every step runs this block; the null check loads the splash image
      // once, but the cache is released on each call.
      if (startupPhase == 1) {
         if (splashImage == null) {
            splashImage = Resources.getImage(5120);
         }

         Resources.releaseCache();
      }

      // Steps depend on earlier ones: step 7 uses the Game from step 4, step 9 uses the
      // SceneManager from step 4 and the timer from step 8, and step 11 selects a scene added at
      // step 9. paintFrame raises loadStep by one per paint, so each step runs once.
      if (Game.loadStep == 4) {
         this.pendingPause = false;
         dialogShown = false;
         this.gameState = new Game();
         this.sceneManager = new SceneManager();
         this.sceneManager.init((byte)5, this.gameState);
      }

      if (Game.loadStep == 5) {
         bannerGlyphs = Resources.loadGlyphs(34816);
         iconGlyphs = Resources.loadGlyphs(19457);
      }

      if (Game.loadStep == 6) {
         // The font is measured with each glyph set in turn, which leaves the icon glyphs active
         // after this step.
         bitmapFont = new BitmapFont();
         bitmapFont.setGlyphs(bannerGlyphs);
         Game.bannerFontHeight = (byte)bitmapFont.getHeight();
         bitmapFont.setGlyphs(iconGlyphs);
         Game.iconFontHeight = (byte)bitmapFont.getHeight();
         TouchInput.setEnabled(true);
         TouchInput.setMultiTouch(false);
         // Needs the screen height set above, because the soft-key boxes sit bottomBarHeight above
         // the bottom edge.
         initHitBoxes();
      }

      if (Game.loadStep == 7) {
         gameLoader = new GameLoader(this);
         this.gameState.load();
         this.hudRenderer = new Hud(this);
         Game.sound.init();
      }

      if (Game.loadStep == 8) {
         this.setupSoftKeys();
         // A repeating 70 ms timer, passed only to the splash scene at step 9.
         this.frameClock = new FrameTimer();
         this.frameClock.enabled = true;
         this.frameClock.repeating = true;
         this.frameClock.interval = 70L;
      }

      if (Game.loadStep == 9) {
         this.sceneManager.addScene((byte)0, new SplashScene(), this.frameClock);
         this.sceneManager.addScene((byte)1, new MenuScene(), null);
         this.sceneManager.addScene((byte)2, new PlayScene(), null);
      }

      if (Game.loadStep == 11) {
         this.sceneManager.setScene((byte)0, true);
         Game.inputMode = 0;
         frozen = false;
         this.gameRunning = true;
         this.pendingPause = true;
      }

   }

   /**
    * Three paths: the rotate notice when the width is not 240 or a rotation is still flagged; one
    * loading step plus the progress bar while loading; otherwise the dialog or the scenes.
    */
   public void paintFrame(Graphics graphics) {
      if (!rotatedAway && 240 == this.getWidth()) {
         if (!this.loading) {
            if (dialogShown) {
               graphics.setColor(255, 255, 255);
               graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
               // Switches the shared font to the banner glyphs and leaves it so.
               bitmapFont.setGlyphs(bannerGlyphs);
               // The text top sits at (screenHeight - iconFontHeight) / 2.
               bitmapFont.drawString(graphics, texts.get(8), Game.screenWidth >> 1, Game.screenHeight - Game.iconFontHeight >> 1, Graphics.HCENTER | Graphics.TOP);
            } else if (this.gameRunning && !frozen) {
               this.sceneManager.paint(graphics);
               this.frameTime = Game.timer.getFrameTime();
               // pad the frame to about 100 ms
               if (this.frameTime >= 0 && this.frameTime < 100) {
                  sleepTime = 100 - this.frameTime;

                  try {
                     Thread.sleep(sleepTime);
                  } catch (Exception e) {
                  }
               }
            }
         } else {
            // Runs the step for the current loadStep, then raises it, so the first paint runs step
            // 0 and the 25th paint runs step 24.
            this.initialize();
            graphics.setColor(0);
            graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
            if (Game.loadStep < 100) {
               ++Game.loadStep;
            }

            // For example, loadStep 10 gives 10 * 100 / 25 = 40 percent.
            this.loadPercent = Game.loadStep * 100 / 25;
            if (this.loadPercent >= 100) {
               this.loadPercent = 100;
            }

            // loading bar: frame, background and progress
            int barWidth = Game.screenWidth / 100 * 100 + 4;
            int barHeight = 15;
            int barY = Game.screenHeight - (barHeight << 1) - 10;
            int barX = Game.screenWidth - barWidth >> 1;
            graphics.setColor(0x414141);
            BaseCanvas.fillRoundRect(graphics, barX, barY, barWidth, barHeight, barHeight, barHeight);
            graphics.setColor(0xffffff);
            BaseCanvas.fillRoundRect(graphics, barX + 1, barY + 1, barWidth - 2, barHeight - 2, barHeight - 2, barHeight - 2);
            graphics.setColor(0x380577);
            BaseCanvas.fillRoundRect(graphics, barX + 2, barY + 2, this.loadPercent * (barWidth / 100), barHeight - 4, barHeight - 4, barHeight - 4);
            // Ends loading at step 25 and resets loadStep to 0 for the next load.
            if (Game.loadStep >= 25) {
               this.loading = false;
               Game.loadStep = 0;
            }
         }
      } else {
         // Uses the raw canvas size and resets the clip, since the game size fields may not be set
         // yet.
         int width = this.getWidth();
         int height = this.getHeight();
         graphics.setClip(0, 0, width, height);
         graphics.setColor(0);
         graphics.fillRect(0, 0, width, height);
         graphics.setColor(255, 255, 255);
         graphics.drawString("Please rotate the screen", width >> 1, (height >> 1) - 10, Graphics.HCENTER | Graphics.TOP);
         graphics.drawString("to view this application", width >> 1, (height >> 1) + 15, Graphics.HCENTER | Graphics.TOP);
      }

   }

   /**
    * Draws barCount squares and lights the first busyTick of them, then busy-waits until 200 ms
    * past lastFrameTime before advancing the counter.
    */
   public void paintSpinner(Graphics graphics) {
      this.now = System.currentTimeMillis();
      if (this.barSize == 0) {
         // Computed once; on a 240 px screen this is 240 * 4 / 100 = 9.
         this.barSize = Game.screenWidth * 4 / 100;
      }

      graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
      graphics.setColor(255, 255, 255);

      // Centers barCount slots of twice barSize: with 9 px squares and 5 bars, (240 - 90) >> 1 =
      // 75, so the squares start at x = 84, 102, 120, 138 and 156.
      this.barStartX = Game.screenWidth - (this.barSize << 1) * this.barCount >> 1;

      int i;
      for(i = 0; i < this.barCount; ++i) {
         graphics.setColor(0x808080);
         graphics.fillRect(this.barStartX + this.barSize + (this.barSize << 1) * i, (Game.screenHeight >> 1) - this.barSize, this.barSize, this.barSize);
      }

      for(i = 0; i < this.busyTick; ++i) {
         graphics.setColor(0xffffff);
         graphics.fillRect(this.barStartX + this.barSize + (this.barSize << 1) * i, (Game.screenHeight >> 1) - this.barSize, this.barSize, this.barSize);
      }

      while(this.now - this.lastFrameTime < 200L) {
         this.now = System.currentTimeMillis();
      }

      ++this.busyTick;
      // Wraps after barCount + 1 frames, so all five squares are lit for one frame before the
      // count starts again at none.
      if (this.busyTick == this.barCount + 1) {
         this.busyTick = 0;
      }

   }

   /**
    * Asks the MIDlet singleton to shut down, passing false to destroyApp.
    */
   public static void destroy() {
      BodyguardMIDlet.getInstance().destroyApp(false);
   }

   /**
    * Creates a seven-slot bar once, then fills each empty slot 0 to 6 with its resource id, so
    * repeat calls keep keys already set. Slots do not map to ids in order; for example slot 0
    * takes 7171.
    */
   public void setupSoftKeys() {
      if (this.softKeys == null) {
         this.softKeys = new TouchSoftKeyBar(this, (byte)7);
      }

      if (!this.softKeys.hasKey(0)) {
         this.softKeys.setKey((byte)0, 7171, (byte)1, (byte)1);
      }

      if (!this.softKeys.hasKey(1)) {
         this.softKeys.setKey((byte)1, 7168, (byte)1, (byte)1);
      }

      if (!this.softKeys.hasKey(2)) {
         this.softKeys.setKey((byte)2, 7169, (byte)1, (byte)1);
      }

      if (!this.softKeys.hasKey(3)) {
         this.softKeys.setKey((byte)3, 7170, (byte)1, (byte)1);
      }

      if (!this.softKeys.hasKey(4)) {
         this.softKeys.setKey((byte)4, 7172, (byte)1, (byte)1);
      }

      if (!this.softKeys.hasKey(5)) {
         this.softKeys.setKey((byte)5, 7174, (byte)1, (byte)1);
      }

      if (!this.softKeys.hasKey(6)) {
         this.softKeys.setKey((byte)6, 7173, (byte)1, (byte)1);
      }

      Resources.releaseCache();
   }

   /**
    * Works only while menuVisible, creating the soft keys if needed; the hint is shown only when
    * slot 0 is hidden, so repeat calls do not show it again.
    */
   public void showKeyHint(byte key) {
      if (menuVisible) {
         if (this.softKeys == null) {
            this.setupSoftKeys();
         }

         if (!this.softKeys.isKeyVisible(0)) {
            this.softKeys.setEnabled(true);
            this.softKeys.showKey((byte)0, key);
            this.lastKeyHint = key;
         }

      }
   }

   public void hideSoftKeys() {
      if (this.softKeys != null) {
         this.softKeys.setActiveKey(-1);
         this.softKeys.setEnabled(false);
      }

   }

   /**
    * Called after a dialog is dismissed; shows hint 0 on the splash scene in state 3 or on the
    * menu scene with selection 0.
    */
   private void updateSoftKeys() {
      if (menuVisible && !dialogShown) {
         if (this.sceneManager.getSceneIndex() == 0 && SplashScene.state == 3) {
            this.showKeyHint((byte)0);
         }

         if (this.sceneManager.getSceneIndex() == 1 && MenuScene.selection == 0) {
            this.showKeyHint((byte)0);
         }
      }

   }

   // Top-left corners of the touch buttons.
   public static void initHitBoxes() {
      // Arrays have buttonCount entries, indexed by the btn* constants 0 to 16. Arrow buttons sit
      // at the origin. On a 240 by 320 screen the right soft key's box starts at (190, 288).
      buttonX = new int[buttonCount];
      buttonY = new int[buttonCount];
      buttonX[btnUp] = 0;
      buttonY[btnUp] = 0;
      buttonX[btnDown] = 0;
      buttonY[btnDown] = 0;
      buttonX[btnSoftLeft] = 0;
      buttonY[btnSoftLeft] = Game.screenHeight - bottomBarHeight;
      buttonX[btnSoftRight] = Game.screenWidth - rightInset;
      buttonY[btnSoftRight] = Game.screenHeight - bottomBarHeight;
      buttonX[btnLeft] = 0;
      buttonY[btnLeft] = 0;
      buttonX[btnRight] = 0;
      buttonY[btnRight] = 0;
      // Keypad boxes are 50 px wide on columns about 55 px apart, so no two boxes overlap and a
      // tap hits at most one.
      buttonX[btnDigit1] = 15;
      buttonY[btnDigit1] = 133;
      buttonX[btnDigit2] = 71;
      buttonY[btnDigit2] = 133;
      buttonX[btnDigit3] = 126;
      buttonY[btnDigit3] = 133;
      buttonX[btnDigit4] = 182;
      buttonY[btnDigit4] = 133;
      buttonX[btnDigit5] = 15;
      buttonY[btnDigit5] = 188;
      buttonX[btnDigit6] = 71;
      buttonY[btnDigit6] = 188;
      buttonX[btnDigit7] = 126;
      buttonY[btnDigit7] = 188;
      buttonX[btnDigit8] = 182;
      buttonY[btnDigit8] = 188;
      buttonX[btnDigit9] = 43;
      buttonY[btnDigit9] = 243;
      buttonX[btnDigit0] = 100;
      buttonY[btnDigit0] = 243;
      buttonX[btnKeypadLast] = 154;
      buttonY[btnKeypadLast] = 243;
   }

   /**
    * itemYs holds the row top edges. Rows span the full 240 px width and are 20 px tall.
    */
   private boolean hitItem(int x, int y, int index) {
      return inRect(x, y, itemOriginX, itemYs[index], itemWidth, itemHeight);
   }

   /**
    * Bounds are inclusive on all four edges, so a width of 240 from 0 accepts x = 240.
    */
   public static boolean inRect(int x, int y, int left, int top, int width, int height) {
      return x >= left && x <= left + width && y >= top && y <= top + height;
   }

   private boolean hitScreen(int x, int y) {
      return inRect(x, y, 0, 0, 240, 320);
   }

   private boolean hitMenuItem(int x, int y, int index) {
      // Every item uses the size of button image 10 plus 6 px, starting at that item's own
      // PlayScene position.
      return inRect(x, y, PlayScene.buttonX[index], PlayScene.buttonY[index], PlayScene.buttonImages[10].width + 6, PlayScene.buttonImages[10].height + 6);
   }

   private boolean hitButton(int x, int y, int button, int margin) {
      // Margin grows the box on every side; btnUp at (0, 0) with margin 20 covers -20 to 70 on
      // both axes.
      return inRect(x, y, buttonX[button] - margin, buttonY[button] - margin, buttonWidth + (margin << 1), buttonHeight + (margin << 1));
   }

   private boolean hitGameArea(int x, int y) {
      // Leaves out the bottom 50 px; on a 320 px screen it covers y 0 to 270.
      return inRect(x, y, 0, 0, Game.screenWidth, Game.screenHeight - 50);
   }

   private boolean hitTopIcon(int x, int y) {
      return inRect(x, y, 120, 8, 10, 10);
   }

   private boolean hitLowerIcon(int x, int y) {
      return inRect(x, y, 120, 78, 10, 10);
   }

   private boolean hitYesButton(int x, int y) {
      return inRect(x, y, 106, 158, 17, 11);
   }

   private boolean hitNoButton(int x, int y) {
      return inRect(x, y, 106, 214, 17, 11);
   }

   private boolean hitPlayButton(int x, int y) {
      return inRect(x, y, 110, 20, 35, 20);
   }

   private boolean hitQuitButton(int x, int y) {
      // The alternate layout moves the box down by one pixel.
      return PlayScene.altLayout ? inRect(x, y, 110, 74, 35, 20) : inRect(x, y, 110, 73, 35, 20);
   }

   private boolean hitOptionA(int x, int y) {
      return inRect(x, y, 163, 95, 25, 15);
   }

   private boolean hitOptionB(int x, int y) {
      return inRect(x, y, 163, 191, 25, 15);
   }

   private boolean hitMenuTop(int x, int y) {
      return inRect(x, y, 115, 120, 20, 11);
   }

   private boolean hitMenuBottom(int x, int y) {
      return inRect(x, y, 115, 173, 20, 11);
   }

   /**
    * Tests run in a fixed order and the first hit returns, so earlier checks win; the keypad
    * checks on screen 15 run for any input mode. The dialog check at the end runs even when the
    * guard fails.
    */
   public void handlePress(int x, int y) {
      if (!loading && !dialogShown && !rotationPending) {
         // On splash state 3 a tap anywhere sends code 21 and moves the splash to state 10.
         if (SplashScene.state == 3) {
            this.sceneManager.onKeyPressed(21);
            SplashScene.state = 10;
            return;
         }

         // The bottom soft keys take taps only when Game holds a code other than -1 for that key.
         if (Game.leftSoftKey != -1 && this.hitButton(x, y, btnSoftLeft, 0)) {
            this.sceneManager.onKeyPressed(27);
            return;
         }

         if (Game.rightSoftKey != -1 && this.hitButton(x, y, btnSoftRight, 0)) {
            this.sceneManager.onKeyPressed(29);
            return;
         }

         if (Game.inputMode == 1) {
            int index;
            // List menus map a tap on a row to selectedItem, then send code 27.
            if (Game.menuType == 0 || Game.menuType == 1 || Game.menuType == 7 || Game.menuType == 10 || Game.menuType == 8 || Game.menuType == 14) {
               for(index = 0; index < itemYs.length; ++index) {
                  if (this.hitItem(x, y, index)) {
                     selectedItem = index;
                     this.sceneManager.onKeyPressed(27);
                     return;
                  }
               }
            }

            if (Game.menuType == 2 || Game.menuType == 3) {
               if (this.hitButton(x, y, btnUp, 20)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }

               if (this.hitButton(x, y, btnDown, 20)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }
            }

            if (Game.menuType == 5) {
               if (this.hitButton(x, y, btnLeft, 10)) {
                  this.sceneManager.onKeyPressed(2);
                  return;
               }

               if (this.hitButton(x, y, btnRight, 10)) {
                  this.sceneManager.onKeyPressed(5);
                  return;
               }
            }

            if (Game.menuType == 11) {
               if (this.hitButton(x, y, btnDown, 10)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }

               if (this.hitButton(x, y, btnUp, 10)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }
            }
         }

         if (Game.inputMode == 2) {
            // On screens 8 and 4 the left soft key is tested again without the leftSoftKey check.
            if (Game.screen == 8 || Game.screen == 4) {
               if (this.hitButton(x, y, btnSoftLeft, 0)) {
                  this.sceneManager.onKeyPressed(27);
                  return;
               }

               if (this.hitMenuItem(x, y, 2)) {
                  this.sceneManager.onKeyPressed(2);
                  PlayScene.highlightButton(2);
                  actionTaken = true;
                  return;
               }

               if (this.hitMenuItem(x, y, 3)) {
                  this.sceneManager.onKeyPressed(5);
                  PlayScene.highlightButton(3);
                  actionTaken = true;
                  return;
               }

               if (this.hitMenuItem(x, y, 4)) {
                  this.sceneManager.onKeyPressed(21);
                  PlayScene.highlightButton(4);
                  actionTaken = true;
                  return;
               }
            }

            if (Game.screen == 28 || Game.screen == 9) {
               this.randomRoll = Game.random((byte)1, (byte)4);
               if (this.hitMenuItem(x, y, 2)) {
                  this.sceneManager.onKeyPressed(2);
                  PlayScene.highlightButton(2);
                  actionTaken = true;
                  return;
               }

               if (this.hitMenuItem(x, y, 3)) {
                  this.sceneManager.onKeyPressed(5);
                  PlayScene.highlightButton(3);
                  actionTaken = true;
                  return;
               }

               if (this.hitMenuItem(x, y, 4)) {
                  // the roll picks one of four actions
                  int action = 0;
                  // A roll of 1 to 4 maps to 17, 19, 23 or 25; any other value leaves code 0.
                  if (this.randomRoll == 1) {
                     action = 17;
                  }

                  if (this.randomRoll == 2) {
                     action = 19;
                  }

                  if (this.randomRoll == 3) {
                     action = 23;
                  }

                  if (this.randomRoll == 4) {
                     action = 25;
                  }

                  this.pendingAction = action;
                  this.sceneManager.onKeyPressed(action);
                  PlayScene.highlightButton(4);
                  actionTaken = true;
                  return;
               }

               // A tap anywhere above the bottom 50 px sends code 24 once no button has matched.
               if (this.hitGameArea(x, y)) {
                  this.sceneManager.onKeyPressed(24);
                  actionTaken = true;
                  return;
               }
            }

            if (Game.screen == 5) {
               if (this.hitMenuTop(x, y)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }

               if (this.hitMenuBottom(x, y)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }
            }

            if (Game.screen == 2) {
               for(int index = 0; index < itemYs.length; ++index) {
                  if (this.hitItem(x, y, index)) {
                     selectedItem = index;
                     this.sceneManager.onKeyPressed(27);
                     return;
                  }
               }

               if (PlayScene.mode == 2) {
                  if (this.hitButton(x, y, btnUp, 0)) {
                     this.sceneManager.onKeyPressed(1);
                     return;
                  }

                  if (this.hitButton(x, y, btnDown, 0)) {
                     this.sceneManager.onKeyPressed(6);
                     return;
                  }
               }
            }

            if (Game.screen == 29) {
               if (this.hitTopIcon(x, y)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }

               if (this.hitLowerIcon(x, y)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }
            }

            if (Game.screen == 27) {
               if (this.hitYesButton(x, y)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }

               if (this.hitNoButton(x, y)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }
            }

            if (Game.screen == 7) {
               if (this.hitPlayButton(x, y)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }

               if (this.hitQuitButton(x, y)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }
            }

            if (Game.screen == 22) {
               if (this.hitOptionA(x, y)) {
                  this.sceneManager.onKeyPressed(1);
                  return;
               }

               if (this.hitOptionB(x, y)) {
                  this.sceneManager.onKeyPressed(6);
                  return;
               }
            }
         }

         // No branch here returns, but the keypad boxes do not overlap, so at most one code is
         // sent and recorded.
         if (Game.screen == 15) {
            if (this.hitButton(x, y, btnDigit0, 0)) {
               this.sceneManager.onKeyPressed(16);
               pendingButton = btnDigit0;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit1, 0)) {
               this.sceneManager.onKeyPressed(17);
               pendingButton = btnDigit1;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit2, 0)) {
               this.sceneManager.onKeyPressed(18);
               pendingButton = btnDigit2;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit3, 0)) {
               this.sceneManager.onKeyPressed(19);
               pendingButton = btnDigit3;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit4, 0)) {
               this.sceneManager.onKeyPressed(20);
               pendingButton = btnDigit4;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit5, 0)) {
               this.sceneManager.onKeyPressed(21);
               pendingButton = btnDigit5;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit6, 0)) {
               this.sceneManager.onKeyPressed(22);
               pendingButton = btnDigit6;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit7, 0)) {
               this.sceneManager.onKeyPressed(23);
               pendingButton = btnDigit7;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit8, 0)) {
               this.sceneManager.onKeyPressed(24);
               pendingButton = btnDigit8;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnDigit9, 0)) {
               this.sceneManager.onKeyPressed(25);
               pendingButton = btnDigit9;
               buttonPressed = true;
            }

            if (this.hitButton(x, y, btnKeypadLast, 0)) {
               this.sceneManager.onKeyPressed(3);
               pendingButton = btnKeypadLast;
               buttonPressed = true;
            }
         }
      }

      // Runs only when the dialog is up and key 21 or key 8 is held; clearing the flag before
      // updateSoftKeys lets that call show a hint.
      if (dialogShown && (this.isKeyPressed((byte)21) || this.isKeyPressed((byte)8))) {
         dialogShown = false;
         this.sceneManager.resume();
         this.updateSoftKeys();
      }

   }

   /**
    * Has no loading, dialog or rotation guard. The flags are cleared first, and soft-key releases
    * are sent before the screen tests, with the codes swapped when Game.softKeysSwapped is set.
    */
   public void handleRelease(int x, int y) {
      int key = 0;
      actionTaken = false;
      buttonPressed = false;
      if (this.hitButton(x, y, btnSoftLeft, 0)) {
         key = 27;
         if (Game.softKeysSwapped) {
            key = 29;
         }

         this.sceneManager.onKeyReleased(key);
      }

      if (this.hitButton(x, y, btnSoftRight, 0)) {
         key = 29;
         if (Game.softKeysSwapped) {
            key = 27;
         }

         this.sceneManager.onKeyReleased(key);
      }

      if (Game.inputMode == 2) {
         if (Game.screen == 8 || Game.screen == 4) {
            if (this.hitMenuItem(x, y, 2)) {
               this.sceneManager.onKeyReleased(2);
               return;
            }

            if (this.hitMenuItem(x, y, 3)) {
               this.sceneManager.onKeyReleased(5);
               return;
            }

            if (this.hitMenuItem(x, y, 4)) {
               this.sceneManager.onKeyReleased(21);
               return;
            }

            // key still holds the code from the soft-key tests above, or 0 when no soft key was
            // hit.
            if (this.hitScreen(x, y)) {
               this.sceneManager.onKeyReleased(key);
               return;
            }
         }

         if (Game.screen == 28 || Game.screen == 9) {
            // Button 4 is tested first and releases pendingAction, the code chosen by the matching
            // press.
            if (this.hitMenuItem(x, y, 4)) {
               this.sceneManager.onKeyReleased(this.pendingAction);
               return;
            }

            if (this.hitMenuItem(x, y, 2)) {
               this.sceneManager.onKeyReleased(2);
               return;
            }

            if (this.hitMenuItem(x, y, 3)) {
               this.sceneManager.onKeyReleased(5);
               return;
            }

            if (this.hitGameArea(x, y)) {
               this.sceneManager.onKeyReleased(24);
               return;
            }
         }
      }

   }

   static {
      // Layout constants assume a 240 px wide screen; buttonCount of 17 matches the indexes 0 to
      // 16 given to the btn* constants.
      sleepTime = 0;
      unusedSpacing = 70;
      rightInset = 50;
      bottomBarHeight = 32;
      itemOriginX = 0;
      // The soft keys use rightInset and bottomBarHeight for their box origins, with 50 by 50
      // boxes like every other button.
      itemWidth = 240;
      itemHeight = 20;
      buttonCount = 17;
      btnSoftLeft = 0;
      btnSoftRight = 1;
      btnUp = 2;
      btnDown = 3;
      btnLeft = 4;
      btnRight = 5;
      btnDigit1 = 6;
      btnDigit2 = 7;
      btnDigit3 = 8;
      btnDigit4 = 9;
      btnDigit5 = 10;
      btnDigit6 = 11;
      btnDigit7 = 12;
      btnDigit8 = 13;
      btnDigit9 = 14;
      btnDigit0 = 15;
      btnKeypadLast = 16;
      buttonWidth = 50;
      buttonHeight = 50;
      spareCode = 12;
      pendingButton = 0;
   }

}
