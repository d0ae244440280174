/*
 * Shows one chapter of a book as swipeable pages. BMLLoader parses the chapter off the UI thread
 * into pages cut to the page view's size, and setPageToPaperView then puts the current page into
 * one of two PaperViews that a ViewAnimator swaps on each turn; stepping past a chapter's first or
 * last page reloads the neighbouring chapter. A long press slides in a menu bar whose spinners
 * change font size, font and colour mode and whose button stores a bookmark. Position and settings
 * are saved to SharedPreferences on pause and back, and each page turn feeds ReaderApplication's
 * ad pacing.
 */
package com.sylanix.apps.hindi.thenaliraman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.apps.hindi.thenaliraman.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sylanix.apps.hindi.util.SetHindiFont;
import com.sylanix.apps.reader.data.ChapterVO;
import com.sylanix.apps.reader.data.CommandVO;
import com.sylanix.apps.reader.engines.PageRenderingEngine;
import com.sylanix.apps.reader.utils.BookMLReader;
import com.sylanix.apps.reader.view.PaperView;

import java.util.List;

public class PageViewActivity extends Activity implements View.OnTouchListener, DialogInterface.OnClickListener, View.OnLongClickListener, Animator.AnimatorListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

	/**
	 * The two PaperViews are the ViewAnimator's children 0 and 1: one is on screen while the other
	 * is filled with the next or previous page before the swap.
	 */
	private PaperView paperViewLeft;
	private PaperView paperViewRight;
	private ViewAnimator viewAnimator;
	/**
	 * Smallest horizontal finger travel counted as a swipe; anything shorter is a tap. It is set
	 * to a twentieth of the screen width in onCreate.
	 */
	private float scrollThreshold = 0;
	private float mDownX = 0;

	private int sectionId;
	private int chapterId;
	/**
	 * Zero-based index into chapterVO's pages; the page number shown to the reader is this plus
	 * one.
	 */
	private int currentPageIndex;
	private ChapterVO chapterVO;
	/**
	 * Set by onLongClick so that the release ending a long press opens the menu instead of turning
	 * a page; onTouch clears it on UP or CANCEL.
	 */
	private boolean isLongPressed;
	private boolean isMenuShown;
	/**
	 * Set when stepping back into the previous chapter, and read once the load finishes so that
	 * the reader lands on that chapter's last page instead of its first.
	 */
	private boolean isSetCurrentPageToLastPage;
	/**
	 * True until the first chapter load finishes; while true, the page index from the intent is
	 * kept and the spinner listeners are not yet registered.
	 */
	private boolean isPageInitiatedFromIntent;
	private float screenWidth;
	/**
	 * Starts as the display height and is replaced by the ViewAnimator's laid-out height before
	 * the first chapter load.
	 */
	private float screenHeight;
	private PageRenderingEngine renderingEngine;
	/**
	 * Spinner position from 0 to 4, not a size; getFontSizeInSp turns it into a size.
	 */
	private int currentFontSize;
	private Paint paint;
	private int currentReadingMode;
	private int fontSize;
	private float lineSpacing;
	private float titleFontSize;
	private float headerFontSize;
	private float pageHeadingFontSize;
	private int totalChapters;
	/**
	 * Spinner position for the typeface, stored in preferences and bookmarks.
	 */
	private int currentFontface;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pageview);

		//Interstital Ad Initialize
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			// Only the first loaded ad is shown as soon as it arrives; ads loaded after it wait
			// for displayInterstitial's pacing check.
			private boolean isFirstTime = true;

			public void onAdLoaded() {
				if (isFirstTime) {
					interstitialAd.show();
					isFirstTime = !isFirstTime;

					//Reset the Flip count.
					((ReaderApplication) getApplication()).resetFlipCount();
				}
			}

			// Loads a new ad as soon as one is closed, so that isLoaded can be true again at a
			// later page turn.
			public void onAdClosed(){
				//After closing the ad, create a new one and load into the Interstitial ad.
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}
		});

		isMenuShown = false;
		isSetCurrentPageToLastPage = false;
		isPageInitiatedFromIntent = true;

		Spinner spinner = (Spinner) findViewById(R.id.spinner_font_size);
		spinner.setSelection(2);

		//Prepare the view animator.
		viewAnimator = (ViewAnimator) findViewById(R.id.bookPageAnimator);
		// The touch listener returns false, so the view still handles the press and can detect a
		// long click from the same gesture.
		viewAnimator.setOnLongClickListener(this);
		viewAnimator.setOnTouchListener(this);

		//Get the views.
		paperViewLeft = (PaperView) findViewById(R.id.leftView);
		paperViewRight = (PaperView) findViewById(R.id.rightView);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// For example, a width of 1080 px gives a threshold of 54 px.
		scrollThreshold = screenWidth / 20;

		// When the intent carries no extras, reading starts at section 1, chapter 1, page index 0,
		// with one chapter in total.
		currentPageIndex = getIntent().getIntExtra("currentPageIndex", 0);
		sectionId = getIntent().getIntExtra("currentSection", 1);
		chapterId = getIntent().getIntExtra("currentChapter", 1);
		totalChapters = getIntent().getIntExtra("totalChapters", 1);

		//Create the Paint.
		paint = new Paint();
		paint.setAntiAlias(true);

		paint.setTypeface(SetHindiFont.setCustomTypeFace(this));

		// The default 2 matches the medium size in getFontSizeInSp, and the spinner is moved to
		// the same position.
		currentFontSize = getIntent().getIntExtra(AppConstants.LAST_READ_FONT_SIZE, 2);
		((Spinner) findViewById(R.id.spinner_font_size)).setSelection(currentFontSize);
		setAllFontSizes(getFontSizeInSp(currentFontSize));

		// The 0.94 share of the screen width is the same line width that BMLLoader uses to break
		// pages, so drawn lines match the computed page breaks.
		renderingEngine = new PageRenderingEngine(paint, lineSpacing, titleFontSize, headerFontSize, fontSize, pageHeadingFontSize, screenWidth * 0.94f, Color.BLACK, Color.GRAY, screenWidth * 0.03f, 0.0f, ((ReaderApplication) getApplication()).isImgsExist());

		//Initialize the view.
		currentReadingMode = getIntent().getIntExtra("readingMode", 0);
		((Spinner) findViewById(R.id.spinner_mode)).setSelection(currentReadingMode);
		// Spinner positions map to modes as 0 day, 1 night, 2 sepia, 3 wood, which is not the
		// LAYOUT declaration order. No page is loaded yet, so nothing is redrawn.
		switch (currentReadingMode) {
			case 0:
				setMode(LAYOUT.DAY, false);
				break;
			case 1:
				setMode(LAYOUT.NIGHT, false);
				break;
			case 2:
				setMode(LAYOUT.SEPIA, false);
				break;
			case 3:
				setMode(LAYOUT.WOOD, false);
				break;

		}

		//Set the rendering engine.
		paperViewLeft.setRenderingEngine(renderingEngine);
		paperViewRight.setRenderingEngine(renderingEngine);

		((Button) findViewById(R.id.add_bookmark)).setOnClickListener(this);

		//Now load the chapter, once the page view is laid out: pages are cut to its height.
		viewAnimator.post(() -> {
			screenHeight = viewAnimator.getHeight();
			initializeChapter();
		});

		//Write the page preferences.
		writeToPagePreferences();
	}

	/**
	 * Because of the short-circuit, canIShowAdNow runs only when an ad is loaded, so its counter
	 * reset happens only when an ad is actually shown.
	 */
	private void displayInterstitial() {
		if (interstitialAd.isLoaded() && ((ReaderApplication) getApplication()).canIShowAdNow()) {
			interstitialAd.show();
		}
	}

	/**
	 * commit writes synchronously, so the position is stored before the activity goes away.
	 */
	private void writeToPagePreferences() {
		SharedPreferences sharedPref = getSharedPreferences(AppConstants.APP_PREF_KEY, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(AppConstants.LAST_READ_SECTION, sectionId);
		editor.putInt(AppConstants.LAST_READ_CHAPTER, chapterId);
		editor.putInt(AppConstants.LAST_READ_PAGE, currentPageIndex);
		editor.putInt(AppConstants.LAST_READ_FONT_SIZE, currentFontSize);
		editor.putInt(AppConstants.LAST_READ_FONT, currentFontface);
		editor.putInt(AppConstants.LAST_READ_LAYOUT, currentReadingMode);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		writeToPagePreferences();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		writeToPagePreferences();
		super.onPause();
	}

	/**
	 * A new AsyncTask is made for each load, because one task can run only once; the parsed
	 * chapter reaches the screen through setPageToPaperView.
	 */
	private void initializeChapter() {
		BMLLoader loader = new BMLLoader(this);
		loader.execute();
	}

	private int getFontSizeInPixel(int fontSizeInSp) {
		// Converts as dp using screen density, for example 18 at density 2.0 gives 36 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSizeInSp, getResources().getDisplayMetrics());
	}

	/**
	 * Every other text size follows from the body size: a 36 px body gives 18 px line spacing, a
	 * 54 px title, a 45 px header and a 27 px page heading.
	 */
	private void setAllFontSizes(int fontSizeInSp) {
		fontSize = getFontSizeInPixel(fontSizeInSp);
		lineSpacing = fontSize * 0.5f;
		titleFontSize = fontSize * 1.5f;
		headerFontSize = fontSize * 1.25f;
		pageHeadingFontSize = fontSize * 0.75f;
	}

	/**
	 * diffInXSwipe is down X minus up X, so a positive value means the finger moved left, which
	 * turns to the next page. Short moves count as taps: with width 1080 and threshold 54, a press
	 * at 700 released at 690 gives a diff of 10 on the right half, so the next page opens.
	 */
	public void handleTouchEvent(float diffInXSwipe) {
		try {
			//Check whether right or left.
			if (Math.abs(diffInXSwipe) < scrollThreshold) {
				//Right => if only the x value of the click is at right half of the screen.
				if (mDownX <= viewAnimator.getWidth() / 2) {
					performLeftClick();
				} else {
					performRightClick();
				}
			} else if (diffInXSwipe > 0) {
				//Right
				performRightClick();
			} else {
				//Left
				performLeftClick();
			}
		} catch (Exception e) {
			Log.e("SYLANIX READER V4", "ERROR", e);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		isLongPressed = true;
		// Returning false leaves the view's own press handling untouched.
		if (!isMenuShown) {
			showMenu(0);
		}
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
			// ACTION_MASK strips the pointer index bits, so multi-touch events still match these
			// cases.
			case MotionEvent.ACTION_DOWN:
				mDownX = motionEvent.getX();
				break;
			// A cancelled gesture is handled like a release and can also turn a page.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (!isLongPressed) {
					handleTouchEvent(mDownX - motionEvent.getX());
				}

				break;
			}
		}

		//Now handle the long press.
		if (!isLongPressed) {
			if (isMenuShown) {
				hideMenu(0);
			}
		}
		// Cleared when the gesture ends. The long click fires between DOWN and UP, so the flag is
		// still set for any MOVE after it and for the UP.
		int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			isLongPressed = false;
		}
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

		// Font size and typeface changes alter page breaks, so they restart at page index 0 and
		// reload the chapter; a mode change only recolours. Every selection hides the menu.
		switch (adapterView.getId()) {
			case R.id.spinner_font_size:
				currentFontSize = pos;
				setAllFontSizes(getFontSizeInSp(pos));
				renderingEngine.setFontSizes(titleFontSize, headerFontSize, fontSize, pageHeadingFontSize);
				renderingEngine.setLineSpacing(lineSpacing);
				currentPageIndex = 0;
				initializeChapter();
				break;
			case R.id.spinner_font:
				currentFontface = pos;
				// Choosing a typeface here replaces the custom Hindi typeface set in onCreate.
				switch (pos) {

					case 0:
						paint.setTypeface(Typeface.SERIF);
						break;
					case 1:
						paint.setTypeface(Typeface.SANS_SERIF);
						break;
					case 2:
						paint.setTypeface(Typeface.DEFAULT);
						break;

				}
				currentPageIndex = 0;
				initializeChapter();
				break;
			case R.id.spinner_mode:
				currentReadingMode = pos;
				switch (pos) {
					case 0:
						setMode(LAYOUT.DAY, true);
						break;
					case 1:
						setMode(LAYOUT.NIGHT, true);
						break;
					case 2:
						setMode(LAYOUT.SEPIA, true);
						break;
					case 3:
						setMode(LAYOUT.WOOD, true);
						break;
				}
				break;
		}
		hideMenu(0);
	}

	/**
	 * Sizes are read from string resources and parsed as integers, so those strings must be plain
	 * numbers. Positions outside 0 to 4 fall back to medium.
	 */
	public int getFontSizeInSp(int pos) {
		int fontSizeInSp;
		switch (pos) {

			case 0:
				fontSizeInSp = Integer.parseInt(getResources().getString(R.string.font_size_vsmall));
				break;
			case 1:
				fontSizeInSp = Integer.parseInt(getResources().getString(R.string.font_size_small));
				break;
			case 2:
				fontSizeInSp = Integer.parseInt(getResources().getString(R.string.font_size_medium));
				break;
			case 3:
				fontSizeInSp = Integer.parseInt(getResources().getString(R.string.font_size_large));
				break;
			case 4:
				fontSizeInSp = Integer.parseInt(getResources().getString(R.string.font_size_xlarge));
				break;
			default:
				fontSizeInSp = Integer.parseInt(getResources().getString(R.string.font_size_medium));
				break;

		}

		return fontSizeInSp;
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}

	public void performRightClick() throws Exception {
		postMoveNextPage();
	}

	public void performLeftClick() throws Exception {
		postMovePrevPage();
	}

	/**
	 * A flip is counted and the ad check runs after every call, even when only the
	 * beginning-of-section toast is shown.
	 */
	public void postMovePrevPage() {
		if (currentPageIndex > 0) {
			currentPageIndex--;
			// With two children, (displayed + 1) % 2 is the hidden one: when child 0 is shown,
			// child 1 gets the page.
			setPage((PaperView) viewAnimator.getChildAt((viewAnimator.getDisplayedChild() + 1) % 2));

			viewAnimator.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			viewAnimator.setDisplayedChild((viewAnimator.getDisplayedChild() + 1) % 2);
		} else {
			if (chapterId == 1) {
				//This is the beginning ask the user to click the back button.
				Toast.makeText(this, "You are at beginning of the section, please go back to main menu", Toast.LENGTH_SHORT).show();
			} else {
				//Set the current page index as last page when you enter the new chapter which got loaded.
				chapterId--;
				currentPageIndex = 0;
				isSetCurrentPageToLastPage = true;

				initializeChapter();
			}
		}

		((ReaderApplication) getApplication()).pageFlipped();
		displayInterstitial();
	}

	public void postMoveNextPage() {
		// True while the current page is not the chapter's last: with 5 pages, index 3 moves to 4,
		// while index 4 loads the next chapter. chapterVO must already be loaded.
		if (chapterVO.getPages().size() - 1 > currentPageIndex) {
			//Page exist in the same chapter, so load it.
			currentPageIndex++;
			setPage((PaperView) viewAnimator.getChildAt((viewAnimator.getDisplayedChild() + 1) % 2));

			viewAnimator.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			viewAnimator.setDisplayedChild((viewAnimator.getDisplayedChild() + 1) % 2);
		} else {
			// Chapters are numbered from 1 to totalChapters.
			if (chapterId < totalChapters) {
				chapterId++;
				currentPageIndex = 0;
				//First load the chapter, after that update the pages.
				initializeChapter();
			} else {
				Toast.makeText(this, "You are at end of the section, please go back to main menu", Toast.LENGTH_SHORT).show();
			}
		}

		((ReaderApplication) getApplication()).pageFlipped();
		displayInterstitial();
	}

	/**
	 * translationY 0 returns the bar to its layout position; hideMenu moves it up by its own
	 * height. isMenuShown changes at once, not when the animation ends.
	 */
	private void showMenu(long delay) {
		LinearLayout menuBarLayout = (LinearLayout) findViewById(R.id.menuBar);

		ObjectAnimator menuBarAnimator = ObjectAnimator.ofFloat(menuBarLayout, "translationY", 0);
		menuBarAnimator.addListener(this);
		menuBarAnimator.setStartDelay(delay);
		menuBarAnimator.setDuration(500);
		menuBarAnimator.start();
		isMenuShown = true;
	}

	private void hideMenu(long delay) {
		LinearLayout menuBarLayout = (LinearLayout) findViewById(R.id.menuBar);

		ObjectAnimator menuBarAnimator = ObjectAnimator.ofFloat(menuBarLayout, "translationY", -menuBarLayout.getHeight());
		menuBarAnimator.addListener(this);
		menuBarAnimator.setStartDelay(delay);
		menuBarAnimator.setDuration(500);
		menuBarAnimator.start();
		isMenuShown = false;
	}

	/**
	 * Runs on the UI thread after each chapter load. Spinner listeners are attached only on the
	 * first call, after onCreate has already set the spinners' starting positions.
	 */
	private void setPageToPaperView() {
		if (isPageInitiatedFromIntent) {
			//First set the spinner listeners.
			((Spinner) findViewById(R.id.spinner_mode)).setOnItemSelectedListener(this);
			((Spinner) findViewById(R.id.spinner_font)).setOnItemSelectedListener(this);
			((Spinner) findViewById(R.id.spinner_font_size)).setOnItemSelectedListener(this);
		}

		if (chapterVO != null) {
			// After the first load, the page is either the last one, when coming back from the
			// next chapter, or the first.
			if (!isPageInitiatedFromIntent) {
				//Check whether current page is that of last one.
				if (isSetCurrentPageToLastPage) {
					currentPageIndex = chapterVO.getPages().size() - 1;
					isSetCurrentPageToLastPage = false;
				} else {
					currentPageIndex = 0;
				}
			}

			//Load the page into the left view and make sure it is the one displayed.
			setPage(paperViewLeft);

			// If child 1 is shown, (1 + 1) % 2 switches to child 0, the view that was just filled.
			if (viewAnimator.getDisplayedChild() != 0) {
				viewAnimator.setDisplayedChild((viewAnimator.getDisplayedChild() + 1) % 2);
			}
			refreshViews();
		}

		if (isPageInitiatedFromIntent) {
			hideMenu(500);
			isPageInitiatedFromIntent = false;
		}
	}

	private void refreshViews() {
		paperViewLeft.invalidate();
		paperViewRight.invalidate();
	}

	/**
	 * currentPageIndex must lie within the chapter's pages, or get throws.
	 */
	private void setPage(PaperView paperView) {
		paperView.setTotalPages(chapterVO.getPages().size());
		paperView.setCurrentPage(currentPageIndex + 1);
		paperView.setPageVO(chapterVO.getPages().get(currentPageIndex));
	}

	@Override
	public void onAnimationStart(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {

	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onClick(View view) {
		// Bookmarks are kept in one preference string: records are separated by "~~" and fields by
		// "~", in the order section, chapter, page index, mode, font size, font, and a text
		// snippet.
		if (view.getId() == R.id.add_bookmark) {
			//			Get Prev Content link from preference
			SharedPreferences sharedPref = getSharedPreferences(AppConstants.APP_PREF_KEY, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();

			String prevContentLinkStr = sharedPref.getString(AppConstants.APP_PREF_FAVORITE_PAGE, "");
			String[] prevContentLinksArray = prevContentLinkStr.split("~~");

			// From ten records on, every record moves one slot left, the oldest drops out and the
			// new one takes the last slot, so the count stays the same.
			if (prevContentLinksArray.length >= 10) {
				for (int i = 0; i < prevContentLinksArray.length - 1; i++) {
					prevContentLinksArray[i] = prevContentLinksArray[i + 1];
				}
				prevContentLinksArray[prevContentLinksArray.length - 1] = sectionId + "~" + chapterId + "~" + currentPageIndex + "~" + currentReadingMode + "~" + currentFontSize + "~" + currentFontface + "~" + getFirstTwoLinesInPageContent();
				prevContentLinkStr = "";
				for (int i = 0; i < prevContentLinksArray.length; i++) {
					prevContentLinkStr += "~~" + prevContentLinksArray[i];
				}
				// Drops the leading "~~" that the rebuild loop puts before the first record.
				prevContentLinkStr = prevContentLinkStr.substring(2);
			} else {
				prevContentLinkStr += "~~" + sectionId + "~" + chapterId + "~" + currentPageIndex + "~" + currentReadingMode + "~" + currentFontSize + "~" + currentFontface + "~" + getFirstTwoLinesInPageContent();
			}

			editor.putString(AppConstants.APP_PREF_FAVORITE_PAGE, prevContentLinkStr);
			editor.commit();

			hideMenu(0);

			//Show Message
			AlertDialog.Builder adbuilder = new AlertDialog.Builder(this);

			adbuilder.setTitle("Bookmarks");

			TextView tv = new TextView(this);
			tv.setText("The page has been added to your favorites list.");

			adbuilder.setView(tv);

			adbuilder.setPositiveButton("Ok", null);

			AlertDialog ad = adbuilder.create();

			ad.show();
		}
	}

	/**
	 * Joins the scripts of the page's paragraph commands until the text passes 256 characters. The
	 * result can be longer than 256 because a whole paragraph is added, and it is empty when the
	 * page has no paragraphs.
	 */
	private String getFirstTwoLinesInPageContent() {
		List<CommandVO> commands = chapterVO.getPages().get(currentPageIndex).getCommands();
		String firstLine = "";
		int numberOfCharacters = 256;

		for (int i = 0; i < commands.size(); i++) {
			CommandVO command = commands.get(i);
			if (command.commandType == CommandVO.COMMAND_TYPE.PARAGRAPH) {
				firstLine += command.script;
				if (firstLine.length() > numberOfCharacters) {
					return firstLine;
				}
			}
		}
		return firstLine;
	}

	private enum LAYOUT {DAY, NIGHT, WOOD, SEPIA}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.launch, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			showMenu(0);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public ChapterVO getChapterVO() {
		return chapterVO;
	}

	public void setChapterVO(ChapterVO chapterVO) {
		this.chapterVO = chapterVO;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	/**
	 * Sets the root background, a partly transparent menu bar (alpha 222 of 255) and the engine's
	 * two text colours. refreshViews should be true only when pages are already on screen.
	 */
	private void setMode(LAYOUT mode, boolean refreshViews) {
		switch (mode) {
			case NIGHT:
				findViewById(R.id.root_layout).setBackgroundColor(Color.BLACK);

				findViewById(R.id.menuBar).setBackgroundColor(Color.argb(222, 230, 230, 230));
				renderingEngine.setFontColor(Color.WHITE, Color.GRAY);
				break;
			case DAY:
				findViewById(R.id.root_layout).setBackgroundColor(Color.WHITE);

				findViewById(R.id.menuBar).setBackgroundColor(Color.argb(222, 0, 0, 0));

				renderingEngine.setFontColor(Color.BLACK, Color.GRAY);
				break;
			case WOOD:
				findViewById(R.id.root_layout).setBackgroundDrawable(getResources().getDrawable(R.drawable.wood_layout));

				findViewById(R.id.menuBar).setBackgroundColor(Color.argb(222, 230, 230, 230));

				renderingEngine.setFontColor(Color.WHITE, Color.WHITE);
				break;
			case SEPIA:
				findViewById(R.id.root_layout).setBackgroundColor(Color.argb(255, 0xE9, 0xD8, 0xBC));

				findViewById(R.id.menuBar).setBackgroundColor(Color.argb(222, 0xB4, 0x5F, 0x04));
				renderingEngine.setFontColor(Color.argb(255, 0x59, 0x41, 0x2B), Color.BLACK);
				break;
		}
		if (refreshViews) {
			refreshViews();
		}
	}

	/**
	 * doInBackground writes the activity's chapterVO field directly, and onPostExecute runs on the
	 * UI thread after it, so the chapter is complete before it is shown.
	 */
	private class BMLLoader extends AsyncTask<String, Void, Boolean> {
		private Context mContext;
		private ProgressDialog dialog;

		public BMLLoader(Context context) {
			mContext = context;
			dialog = new ProgressDialog(mContext);
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading!... Please Wait For A Moment!...");
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			BookMLReader reader = new BookMLReader();
			// Each section is its own asset file, for example section 2 reads bml/part2.bml.
			reader.init("bml/part" + sectionId + ".bml");

			ReaderApplication application = (ReaderApplication) getApplication();

			try {
				// Pages are cut to 94% of the width and 97.5% of the laid-out height. If this
				// throws, chapterVO keeps its earlier value, which is null on the first load, and
				// setPageToPaperView then leaves the pages unset.
				chapterVO = reader.loadChapter(chapterId, mContext.getAssets(), paint, screenWidth * 0.94f, (screenHeight * 0.975f), titleFontSize, headerFontSize, fontSize, pageHeadingFontSize, lineSpacing, application.getContentPath() + "/");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {

			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			setPageToPaperView();
		}
	}
}
