/*
 * Hosts the libGDX bubble game as an Android activity and wires it to storage, billing, ads,
 * analytics and score services. onCreate does the one-time setup in order: it checks orientation,
 * reports a first install, starts the ad SDK, then builds the database, billing and asset resolver
 * that BPQGame needs before initialize starts the render loop. The later lifecycle callbacks hand
 * the current context to the stats provider, Scoreloop and the promotion logger, and take it back
 * again. The activity also registers with BPQApplication. The listener and connection-check
 * methods pass each game request to a utility class, using the application context so that it
 * outlives the activity. The "installprefs" preferences file holds the installed flag and the
 * use-assets flag.
 */
package com.jaltatec.bubblejourney;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.mobileapptracker.MobileAppTracker;
import com.playhaven.src.common.PHConfig;
import com.jaltatec.bubblejourney.utils.AndroidCommunicator;
import com.jaltatec.bubblejourney.utils.GamePlayUtil;
import com.jaltatec.bubblejourney.utils.LivesRestoreUtil;
import com.jaltatec.bubblejourney.utils.NetworkChecker;
import com.jaltatec.bubblejourney.utils.SlotFreeSpinRestoreUtil;
import com.jaltatec.bubblejourney.utils.TabletManager;
import com.jaltatec.bubblejourney.utils.UserSession;
import com.jaltatec.bubblepiratequest.assets.ZipFileResolver;
import com.jaltatec.bubblepiratequest.billing.BillingHelper;
import com.jaltatec.bubblepiratequest.db.DBAdapter;
import com.jaltatec.bubblepiratequest.interfaces.ConnectionChecker;
import com.jaltatec.bubblepiratequest.interfaces.FreeSpinRestoreController;
import com.jaltatec.bubblepiratequest.interfaces.IGamePlayEventListener;
import com.jaltatec.bubblepiratequest.interfaces.ILivesRestoreEventListener;
import com.jaltatec.bubblepiratequest.scoreloop.ScoreloopProvider;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.stat.PromotionEventLogger;
import com.jaltatec.bubblepiratequest.stat.StatProvider;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.Locale;

public class BPQ extends AndroidApplication implements
        ILivesRestoreEventListener, IGamePlayEventListener,
        ConnectionChecker {

    /**
     * Private preferences file shared by isFirstInstall, markAsInstalled and storeUseAssets;
     * USE_ASSETS and IS_INSTALLED_KEY are the boolean keys stored inside it.
     */
    public static final String INSTALL_PREFRENCES = "installprefs";
    public static final String USE_ASSETS = "useassets";
    public static final String IS_INSTALLED_KEY = "isinstalled";
    private static final String tag = BPQ.class.getSimpleName();
    public MobileAppTracker mobileAppTracker = null;
    private DBAdapter dbAdapter;
    private BPQGame bpqGame;
    private ScoreloopProvider scoreloop;
    private BillingHelper billingHelper;
    /**
     * Last locale seen, set near the end of onCreate, so onConfigurationChanged can tell a real
     * language change from other configuration changes.
     */
    private Locale currentLocale;
    /**
     * Filled by getScreenSize from TabletManager's original dimensions and passed to the DBAdapter
     * constructor.
     */
    private int screenW;
    private int screenH;
    private StatProvider statisticsProvider;
    private UserSession session;

    /**
     * Handed to BPQGame so the free-spin countdown survives pauses: on pause the remaining
     * milliseconds go to SlotFreeSpinRestoreUtil.prepare, and on resume the game gets back
     * whatever SlotFreeSpinRestoreUtil.finish works out.
     */
    private FreeSpinRestoreController slotSpinRestoreController = new FreeSpinRestoreController() {
        @Override
        public long onActivityResumed() {
            return SlotFreeSpinRestoreUtil.finish(BPQ.this);
        }

        @Override
        public void onActivityPaused(long totalms) {
            // store data to prefs
            SlotFreeSpinRestoreUtil.prepare(BPQ.this, totalms);
        }

        @Override
        public void storeTimeToRestore(long totalms) {
            // store data to prefs
            SharedPreferences prefs = getSharedPreferences("spin_prefs",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("totalms", totalms);
            editor.commit();
        }
    };
    private Chartboost chartboost;
    /**
     * Lets interstitials be requested and shown at every location, including during the first
     * session, while refusing every more-apps request and display; the did* callbacks ignore their
     * events.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {
        public boolean shouldRequestInterstitialsInFirstSession() {
            return true;
        }

        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        public void didCacheInterstitial(String location) {
        }

        public void didFailToLoadInterstitial(String location) {
        }

        public void didDismissInterstitial(String location) {
        }

        public void didCloseInterstitial(String location) {
        }

        public void didClickInterstitial(String location) {
        }

        public void didShowInterstitial(String location) {
        }

        public boolean shouldDisplayMoreApps() {
            return false;
        }

        public boolean shouldDisplayLoadingViewForMoreApps() {
            return false;
        }

        public boolean shouldRequestMoreApps() {
            return false;
        }

        public void didCacheMoreApps() {
        }

        public void didShowMoreApps() {
        }

        public void didFailToLoadMoreApps() {
        }

        public void didClickMoreApps() {
        }

        public void didCloseMoreApps() {
        }

        public void didDismissMoreApps() {
        }
    };

    /**
     * Created in onCreate around the Chartboost instance; onStart gives it this activity as
     * context and onStop clears it.
     */
    private PromotionEventLogger logger;

    /**
     * Portrait means the display is in its natural or upside-down rotation and is narrower than
     * tall: a 720x1280 phone at ROTATION_0 gives true, while a 1280x800 tablet at ROTATION_0 gives
     * false.
     */
    private boolean isPortrait() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int rotation = display.getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && dm.widthPixels < dm.heightPixels;
    }

    /**
     * Sets an RTC_WAKEUP alarm one second ahead that fires the package's launch intent, then
     * finishes this instance, so a fresh activity starts shortly after.
     */
    private void restartSelf() {
        Log.i(tag, "restart self due to portrait orientation");
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getBaseContext(), 0, intent, 0);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000,
                pendingIntent);
        BPQ.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(tag, "onCreate");

        // disable portrait orientation
        if (isPortrait())
            restartSelf();

        // get installation information
        statisticsProvider = new StatProvider(getBaseContext());
        // The report is sent before the flag is written, so a report that throws leaves the flag
        // unset and the check runs again on the next start.
        if (isFirstInstall()) {
            sendInstallReport();
            markAsInstalled();
        }

        //init chartboost sdk
        chartboost = Chartboost.sharedChartboost();
        chartboost.onCreate(this, getString(R.string.charboostAppId), getString(R.string.charboostAppSignature), delegate);
        chartboost.startSession();

        // init playheaven sdk
        PHConfig.token = getString(R.string.playHeavenToken);
        PHConfig.secret = getString(R.string.playHeavenSecret);

        // The extra defaults to false when absent; it is saved to preferences and also decides the
        // resolver below: true reads packaged assets, false goes through ZipFileResolver.
        Intent intent = getIntent();
        boolean useAssets = intent.getBooleanExtra(
                "com.jaltatec.bubblepiratequest.USE_ASSETS", false);
        storeUseAssets(useAssets);

        // TabletManager saves the layout offsets and supplies the original screen size; both are
        // read before dispose is called on it.
        TabletManager tabletManager = new TabletManager(
                getWindowManager());
        tabletManager.savePhoneRightOffset();
        tabletManager.saveTabletBottomOffset();

        getScreenSize(tabletManager.getScreenOrigWidth(),
                tabletManager.getScreenOrigHeight());
        getCurLocale();

        tabletManager.dispose();
        // The adapter and billing helper refer to each other: the adapter is built first, the
        // helper receives it, then setBillingHelper completes the link.
        dbAdapter = new DBAdapter(getApplicationContext(), screenW, screenH);

        billingHelper = new BillingHelper(this, dbAdapter, statisticsProvider);
        dbAdapter.setBillingHelper(billingHelper);


        // select the way to get resources
        FileHandleResolver fileHandleResolver;
        if (useAssets)
            fileHandleResolver = new InternalFileHandleResolver();
        else
            fileHandleResolver = new ZipFileResolver(this);

        session = new UserSession();
        scoreloop = new ScoreloopProvider(dbAdapter);
        logger = new PromotionEventLogger(chartboost);
        logger.appStarted();
        // Every collaborator built above is passed in here, so this call must come after all of
        // them; this activity itself fills three of the arguments.
        bpqGame = new BPQGame(dbAdapter, new AndroidCommunicator(this), this,
                this, scoreloop, billingHelper, this, fileHandleResolver,
                statisticsProvider, session, slotSpinRestoreController, logger);

        currentLocale = getBaseContext().getResources().getConfiguration().locale;

        // GL 2.0 on, compass and accelerometer off, and a wakelock keeps the screen on during
        // play.
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = true;
        cfg.useCompass = false;
        cfg.useAccelerometer = false;
        cfg.useWakelock = true;

        // After each touch event the touch handler sleeps 16 ms, which limits how fast input
        // events are processed.
        cfg.touchSleepTime = 16;

        // Starts the libGDX loop with the fully built game; it comes last because the game needs
        // everything above.
        initialize(bpqGame, cfg);
    }

    /**
     * Records in installprefs whether this launch reads resources from packaged assets; commit
     * writes synchronously.
     */
    private void storeUseAssets(boolean useAssets) {
        SharedPreferences prefs = getSharedPreferences(INSTALL_PREFRENCES,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(USE_ASSETS, useAssets);
        editor.commit();
    }

    /**
     * Called by BPQApplication's uncaught-exception handler so the game can pause before the
     * process dies.
     */
    public void pauseGame() {
        bpqGame.pause();
    }

    /**
     * Drops the game reference first, then unbinds billing and closes the database, nulling the
     * adapter so later calls see it as released.
     */
    @Override
    public void onDestroy() {
        Log.i(getClass().getSimpleName(), "ZZZ activity onDestroy()");
        bpqGame = null;
        if (billingHelper != null)
            billingHelper.unbind();
        if (dbAdapter != null) {
            dbAdapter.closeDb();
            dbAdapter = null;
        }

        chartboost.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. Otherwise continue as normal.

        if (!chartboost.onBackPressed())
            super.onBackPressed();
    }

    /**
     * Starts the analytics sessions and gives the promotion logger this activity as context;
     * onStop undoes each of these.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
        FlurryAgent.onStartSession(this, getString(R.string.flurryKey));

        chartboost.onStart(this);

        logger.setContext(this);
    }

    @Override
    protected void onStop() {
        // The logger loses its context before anything else is torn down; stats and Scoreloop are
        // released only if onCreate built them.
        logger.setContext(null);
        super.onStop();
        if (statisticsProvider != null)
            statisticsProvider.releaseContext();
        if (scoreloop != null)
            scoreloop.setContextObjects(null, null);

        EasyTracker.getInstance().activityStop(this);
        ((BPQApplication) getApplication()).registerActivity(null);
        FlurryAgent.onEndSession(this);

        chartboost.onStop(this);
    }

    /**
     * Gives back the contexts released in onStop and registers with the application; unlike onStop
     * it has no null checks, so it relies on onCreate having built these objects.
     */
    @Override
    protected void onResume() {
        super.onResume();
        statisticsProvider.setContext(getBaseContext());
        scoreloop.setContextObjects(this, bpqGame);
        ((BPQApplication) getApplication()).registerActivity(this);
    }

    /**
     * Only copies the given size into screenW and screenH; it returns nothing.
     */
    private void getScreenSize(int screenOrigWidth, int screenOrigHeight) {
        screenW = screenOrigWidth;
        screenH = screenOrigHeight;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(getClass().getSimpleName(), "ZZZ onRestart()");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(getClass().getSimpleName(),
                "ZZZ BPQ.onConfigurationChanged()");

        // Going from English to Spanish calls localeChanged once and records Spanish, so a later
        // rotation with the same locale does not call it again.
        if (!newConfig.locale.equals(currentLocale)) {
            bpqGame.localeChanged();
            currentLocale = newConfig.locale;
        }
    }

    private void getCurLocale() {
        // The language name is rendered in English, e.g. "French" for a French locale, before it
        // is handed to GameUtils.
        String newLocale = getResources().getConfiguration().locale
                .getDisplayLanguage(Locale.ENGLISH);
        GameUtils.setCurLocale(newLocale);
    }

    /**
     * Lives-restore scheduling is passed to LivesRestoreUtil with the application context, which
     * outlives this activity.
     */
    @Override
    public void preProcessLivesRestoring(long timeToRestoreLivesInMillis,
                                         boolean isLivesRestoreNotifEnabled) {
        LivesRestoreUtil.preProcessLivesRestoring(getApplicationContext(),
                timeToRestoreLivesInMillis, isLivesRestoreNotifEnabled);
    }

    @Override
    public void postProcessLivesRestoring(int livesCnt, int livesLimit,
                                          boolean isLivesRestoreNotifEnabled) {
        LivesRestoreUtil.postProcessLivesRestoring(getApplicationContext(),
                bpqGame, livesCnt, livesLimit, isLivesRestoreNotifEnabled);
    }

    @Override
    public void livesRestoringProcessIsOver(boolean isLivesRestoreNotifEnabled) {
        // Writing -1 for both times and false for the middle flag resets the stored restore info,
        // while keeping the notification setting.
        LivesRestoreUtil.updateLivesRestoringInfoInPrefs(
                getApplicationContext(), -1L, -1L, false,
                isLivesRestoreNotifEnabled);
    }

    @Override
    public void preProcessGamePlayNotification(
            boolean isGamePlayNotifEnabled) {
        GamePlayUtil.preProcessGamePlayNotification(getApplicationContext(),
                isGamePlayNotifEnabled);
    }

    @Override
    public void postProcessGamePlayNotification() {
        GamePlayUtil.postProcessGamePlayNotification(getApplicationContext());
    }

    /**
     * Lets the game check connectivity through NetworkChecker using this activity as context.
     */
    @Override
    public boolean isOnline() {
        return NetworkChecker.isOnline(this);
    }

    private boolean isFirstInstall() {
        SharedPreferences prefs = getSharedPreferences(INSTALL_PREFRENCES,
                MODE_PRIVATE);
        // A missing key reads as false, so the result is true until markAsInstalled has written
        // the flag.
        return !prefs.getBoolean(IS_INSTALLED_KEY, false);
    }

    private void markAsInstalled() {
        SharedPreferences prefs = getSharedPreferences(INSTALL_PREFRENCES,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_INSTALLED_KEY, true);
        editor.commit();
    }

    /**
     * Returns null once onDestroy has run.
     */
    public BPQGame getBpqGame() {
        return bpqGame;
    }

    private void sendInstallReport() {
        statisticsProvider.sendInstallReport();
    }
}
