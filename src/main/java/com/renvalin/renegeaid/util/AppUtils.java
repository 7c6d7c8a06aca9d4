package com.renvalin.renegeaid.util;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalin.renegeaid.GameSetup;
import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.RenegeAid;
import com.renvalin.renegeaid.ScoreKeeper;
import com.renvalin.renegeaid.Welcome;
import com.renvalin.renegeaid.types.AnimationLoop;
import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.DialogHolder;
import com.renvalin.renegeaid.types.DismissClickListener;
import com.renvalin.renegeaid.types.GlobalPrefs;
import com.renvalin.renegeaid.types.HelpShowcase;
import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.types.TextSizeAnimator;
import com.renvalin.util.EmailSender;
import com.renvalin.util.Utils;

import java.io.File;
import java.util.Random;

/**
 * Static App Utilities
 */
public final class AppUtils {
	/*
	 ***************************
	 ** STATIC FIELDS
	 ***************************
	*/
    /**
     * class tag
     */
    private final static String TAG;


    static {
        TAG = AppUtils.class.getSimpleName();
    }


	/*
	 ***************************
	 ** STATIC ACCESSORS
	 ***************************
	*/
    public static boolean isEliteBuild() {
        // Elite comes from the compile-time build type, not from a purchase.
        return AppConfig.buildType.isElite();
    }

    /**
     * noAds hides ads regardless of purchases. Otherwise ads show unless the Pro upgrade is owned.
     */
    public static boolean shouldShowAds(Context context) {
        if(AppConfig.noAds)return false;
        else return !isProUpgraded(context);
    }

    /**
     * Returns false when there is no active network. The toast appears only when showToast is set
     * and the device is offline.
     */
    public static boolean isOnline(Context context, boolean showToast) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // below.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isConnected = false;
        if (netInfo != null && netInfo.isConnected()) {
            isConnected = true;
        }

        if(showToast && !isConnected) {
            Toast.makeText(context, R.string.toast_no_internet_generic, Toast.LENGTH_LONG).show();
        }
        context.getPackageName();
        return isConnected;
    }

    /**
     * Only builds the path under the public Pictures directory; the folder is not created here.
     */
    public static String getScreenshotDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + File.separatorChar + "RenegeAid_Brags";
    }

    /**
     * Returns false when no BillingManager is available or isPro() is false. Otherwise the stored
     * purchase state decides. disposeHelper runs whenever a manager exists.
     */
    public static boolean isProUpgraded(Context context) {
        boolean useProLogo = false;

        /* check if RenegeAid is pro upgraded */
        BillingManager billingManager = BillingManager.getInstance(context);
        if (billingManager != null) {
            if(BillingManager.isPro()) {
                useProLogo = BillingManager.isProStored(false);
                new StringBuilder().append((Object) billingManager.context.getText(R.string.str_title_app))
                        .append(" Edition = ").append(useProLogo? "Pro":"Free");
            }
            /* UNREFERENCE any BillingHelpers allocated! */
            billingManager.disposeHelper();
        }
        return useProLogo;
    }


	/*
	 ***************************
	 ** PUBLIC METHODS
	 ***************************
	*/

    /**
     * @param res = Resources to use to retrieve the size of the NavigationBar
     * @return Navigation Bar Height, or 0 if the dimension is not defined
     */
    public static int getNavigationBarHeight(Resources res) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and then the method returns
        // 0.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns Log.d's byte count, or 0 when debug logging is off and nothing is written.
     */
    public static int logDebug(String tag,String msg) {
        return AppConfig.debugLogging?Log.d(tag,msg):0;
    }

    /**
     * Find a view inside the ActionBar container
     * @param parent = Activity with a previously set view
     * @param viewId = id of ActionBar Button
     * @return view corresponding to button id passed in
     */
    public static View findActionBarViewById(Activity parent, int viewId) {
        // The container id is resolved by name from the android package. Returns null when that
        // container is absent or holds no view with viewId.
        View rootView = parent.getWindow().getDecorView();
        int id = parent.getResources().getIdentifier("action_bar_container", "id", "android");
        View abView = rootView.findViewById(id);
        if(abView!=null) return abView.findViewById(viewId);
        return null;
    }

    public static boolean isProOrElite(Context context) {
        // Elite builds count as Pro-level even without a purchase.
        return isProUpgraded(context) || AppConfig.buildType.isElite();
    }

    public static void setFullscreen(Activity context) {
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setSecureWindow(Activity context) {
        // FLAG_SECURE keeps the window out of screenshots and is applied only when secureWindow is
        // on.
        if(AppConfig.secureWindow) {
            context.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            );
            context.getLocalClassName();
        }
    }

    /**
     * versionInfo[0] is the version name and [1] the version code, e.g. "Version 1.2 (12)" when
     * the code is included.
     */
    public static String getVersionString(Context context, Boolean includeVersionCode) {
        /* append version info into drop down text */
        String[] versionInfo = Utils.getVersionInfo(context);
        StringBuilder sb = new StringBuilder();
        sb.append("Version " + versionInfo[0]); // 0 = version name
        if (includeVersionCode) {
            sb.append(" (" + versionInfo[1] + ")"); // 1 = version code
        }
        return sb.toString();
    }

    /**
    * Replace the ActionBar logo with the App Logo on Lollipop and later.
    */
    public static void setupActionBarLogo(Activity context) {

        // Requires the activity to have an action bar on Lollipop and later; older versions keep
        // their default logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final ActionBar actionBar = context.getActionBar();
            final int logoId = R.drawable.ic_launcher_light;
            actionBar.setLogo(logoId);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * Display an Alert Dialog with a custom title and text
     * @param parent = calling Activity
     * @param titleId = resource id of the dialog title
     * @param textId = message id of the message to display in dialog
     *
     */
    public static void showCustomTextDialog(Activity parent,final int titleId, final int textId) {
        // Views are looked up only after show(), because the dialog installs its content when it
        // is created and shown.
        final DialogHolder holder = new DialogHolder(parent, titleId, textId);
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
        LayoutInflater inflater = holder.activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_text_dialog, null);
        builder.setView(dialogView);

        holder.dialog = builder.create();
        holder.dialog.show();


        /* apply resolved message to dialog */
        TextView titleView = (TextView) holder.dialog.findViewById(R.id.tvCustomTextDialogTitle);
        TextView textView = (TextView) holder.dialog.findViewById(R.id.tvCustomTextDialogText);
        titleView.setText(holder.titleResId);
        textView.setText(holder.textResId);

        /* sets the close button dismiss this dialog */
        Button closeDialogBtn = (Button) holder.dialog.findViewById(R.id.btnCustomTextDialogClose);
        closeDialogBtn.setOnClickListener(new DismissClickListener(holder));
    }

    /**
     * @param parent = Activity hosting the button
     * @param buttonId = id of a specific Pop-up button
     * @param dialogTitleResId = dialog title
     * @param dialogTextResId = dialog text
     */
    public static void bindDialogButton(Activity parent, int buttonId, int dialogTitleResId, int dialogTextResId) {
        // The view with buttonId must exist in the parent's current layout. Each click opens a new
        // dialog.
        parent.findViewById(buttonId).setOnClickListener(new DialogClickListener(parent, dialogTitleResId, dialogTextResId));
    }

    public static void showUpgradeToast(Context context) {
        showRandomToast(context, R.array.upgrade_pro_toasts);
    }
    public static void showReplayToast(Context context) {
        showRandomToast(context, R.array.sk_notification_replay_toasts);
    }

    /**
     * Given an array of phrases as a CharSequence[] as a string-array, randomly show a Toast message
     * @param context = context to use to show toast
     * @param arrayId = text array id
     */
    private static void showRandomToast(Context context, int arrayId) {
        final Random rand;
        rand = new Random();
        CharSequence[] toastMessages = context.getResources().getTextArray(arrayId);

        // nextInt(length) picks an index from 0 to length-1. An empty array throws
        // IllegalArgumentException.
        final CharSequence toastMex = toastMessages[rand.nextInt(toastMessages.length)];
        Toast.makeText(context, toastMex, Toast.LENGTH_LONG).show();
    }

    public static int getLogoResource(Context context) {
        boolean useProLogo = isProUpgraded(context);
        int logoResourceId;
        // A purchased Pro upgrade takes precedence over the Elite logo.
        if (useProLogo) {
            logoResourceId = R.drawable.gr_renegeaid_pro_text;
        } else {
            if (AppConfig.buildType.isElite()) {
                logoResourceId = R.drawable.gr_renegeaid_elite_text;
            } else {
                logoResourceId = R.drawable.gr_renegeaid_text;
            }
        }
        return logoResourceId;
    }



    /**
     * Open a feedback e-mail
     * @param context = context to send the e-mail from
     */
    public static void sendFeedbackEmail(Context context) {

        String emailText = context.getString(R.string.fb_email_body);
        EmailSender.send(context,
                context.getString(R.string.fb_email_address),
                context.getString(R.string.fb_email_subject) + " - " + context.getString(R.string.str_title_app) + " " + AppUtils.getVersionString(context, true),
                emailText);

    }

    /**
     * With no showcase passed, a HelpResetAction on the caller clears the shown flag.
     */
    public static void resetHelp(Activity caller, HelpShowcase helpShowcase) {
        /* can use the HelpResetAction or desired HelpShowcase */
        final HelpShowcase showcase = helpShowcase!=null?helpShowcase:new HelpResetAction(caller);


        showcase.setShownFlag(false);

        // The confirmation toast appears only when debug logging is on.
        if(AppConfig.debugLogging) {
            Toast.makeText(caller, R.string.prefs_help_reset_done_toast, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reset the help dialog flags of the following classes:
     * RenegeAid, Welcome, GameSetup, ScoreKeeper
     */
    public static void resetHelpPreferences(Context context) {
        GlobalPrefs globalPref = GlobalPrefs.getInstance(context);
        // NUM_FLAGS must match the number of names assigned below. The keys are simple class
        // names, so renaming one of these classes changes its help key.
        final int NUM_FLAGS = 4;
        String[] helpFlags = new String[NUM_FLAGS];
        helpFlags[0] = RenegeAid.class.getSimpleName();
        helpFlags[1] = Welcome.class.getSimpleName();
        helpFlags[2] = GameSetup.class.getSimpleName();
        helpFlags[3] = ScoreKeeper.class.getSimpleName();

        for (int cntFlag = 0; cntFlag < NUM_FLAGS; cntFlag++) {
            globalPref.setHelpDialogOff(helpFlags[cntFlag], false);
        }

        Toast.makeText(context, R.string.prefs_help_reset_done_toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Forward the result of the Pro upgrade purchase request to the billing helper,
     * or set up billing again when no helper is active.
      */
    public static void processUpgradeActivityResult(Activity caller, BillingManager billingManager, int requestCode, int resultCode, Intent data, SkuQueryListener skuQueryListener) {
        new StringBuilder("processActivityResultUpgradePro(").append(requestCode).append(",").append(resultCode)
                .append(",").append(data).append(")");

        /* upgrade purchase request? */
        if(requestCode == 75140) {
            // Only results for this request code are handled. A live billing helper gets the
            // result forwarded; otherwise billing is reset and set up again.
            if(billingManager != null && billingManager.billingHelper != null) {
                if (billingManager.billingHelper != null) {
                    billingManager.billingHelper.handleActivityResult(requestCode, resultCode, data);
                }
            } else {
                BillingManager bm = BillingManager.getInstance(caller);
                bm.reset();

                bm.setup2(caller, false, skuQueryListener);
            }
        }


    }
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

	/*
	 ***************************
	 ** STATIC METHODS
	 ***************************
	*/

    /**
     * Start the pulse animation thread, stopping a running one first
     */
    public static void startTextPulser(TextSizeAnimator pulse) {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        final Handler mHandler = new Handler();

        // A running pulse is stopped before its thread is replaced, so two loops never drive the
        // same animator.
        if(pulse.running) pulse.stop();
        pulse.thread = new Thread(new AnimationLoop(pulse, mHandler));
        pulse.thread.start();
    }

    public static void stopTextPulser(TextSizeAnimator pulse) {
        /* Stop the the thread pulse! */
        if(pulse != null) {
            /* check and stop previous pulse */
            pulse.stop();
        }
    }

    public static boolean toggleKeepScreenOn(Activity caller) {
        // Reads the current flag from the window attributes, flips it, and returns the new state.
        boolean isKSOEnabled = (caller.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)==WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        if(isKSOEnabled) caller.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else caller.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return !isKSOEnabled;
    }

    /**
     * Detect if an onscreen navigation bar is present
     * @return true if the window has a navigation bar background view
     */
    public static boolean hasNavigationBar(Activity context) {
        boolean hasNavRes = true;
        Window w = context.getWindow();
        View decorView = w.getDecorView();


        // The platform id is resolved by name. If the id is unknown or the view is not in the
        // decor, the result is false.
        int id = context.getResources().getIdentifier("navigationBarBackground", "id", "android");
        hasNavRes = decorView.findViewById(id)!=null?true:false;
        return hasNavRes;



    }


}
