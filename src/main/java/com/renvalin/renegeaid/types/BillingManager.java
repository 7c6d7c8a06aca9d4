package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppConfig;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.Utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds In-App Billing state for the app: one shared instance, with the cached purchase state and
 * prefs store in static fields so the static helpers can reach them.
 */
public class BillingManager {
    final static String TAG = BillingManager.class.getSimpleName();
    /**
     * Encoded public key bytes (placeholder)
     */
    private static final byte[] encodedKeyBytes = { 0 };
    /**
     * Created by the first getInstance call together with prefsStore. storeProState and
     * isProStored dereference both without a null check, so getInstance must have run first.
     */
    static PurchaseState inventoryState;
    public com.google.a.b.f billingHelper;
    public com.google.a.b.c receiver;
    public Context context;
    public SkuQueryListener disposeCallback = new DisposeCallback(this);
    Activity activity;
    InventoryListener2 upgradeListener;
    AlertDialog upgradeDialog;
    boolean upgradeFlow;
    TextSizeAnimator buttonPulse;
    SkuQueryListener purchaseCallback = new PurchaseCallback(this);
    private Button upgradeButton;
    private static BillingManager instance;
    private static GlobalPrefs prefsStore;
    /**
     * Singleton Lock Mechanism to ensure Thread Safety
     */
    private static final Object LOCK = new Object();

    /**
     * Instantiates a new BillingManager object.
     */
    private BillingManager() {
        super();
    }

    /**
     * Gets the singleton instance of this class.
     */
    public static BillingManager getInstance(Context ctx) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new BillingManager();
            }

            new StringBuilder("Got instance of InAppBillMgr singleton (").append(instance).append(")");
            if (AppConfig.debugLogging) {

            }

            if (inventoryState == null) {
                inventoryState = new PurchaseState();
                prefsStore = GlobalPrefs.getInstance(ctx);
            }
            return instance;
        }
    }

    /**
     * When showDebugInfo is set, this marks the query as finished and stores betaFeatures as the
     * Pro flag, also into prefs, on every call. Callers then skip the billing service. Returns
     * true only in that case.
     */
    static boolean isIabDisabled() {
        boolean disabled = false;

        if (AppConfig.showDebugInfo) {
            // Disables the App paywall when showDebug = true
            inventoryState.done = true;
            inventoryState.error = true;
            BillingManager.storeProState(AppConfig.betaFeatures, true);
            inventoryState.details = new com.google.a.b.r(0, "Null - Fake result");
            new StringBuilder("IAB Module is disabled!  Testing App Edition = ")
                    .append(isProStored(false) ? "Pro" : "Free");
            disabled = true;
        }

        return disabled;
    }

    /**
     * Returns false before getInstance has run, and true only once both done and error are set.
     */
    public static boolean isPro() {
        return inventoryState != null && inventoryState.done && inventoryState.error;
    }

    /**
     * With commit, the flag is also written to prefs with a synchronous commit(). That saved value
     * is what offline setup later reads back.
     */
    static void storeProState(boolean enabled, boolean commit) {
        inventoryState.product.purchased = enabled;

        if (commit) {
            prefsStore.editor.putBoolean("IS_UPGRADE_PRO_BOOLEAN", enabled);
            prefsStore.editor.commit();
        }
    }

    /**
     * readPrefs true returns the saved flag, or false if it was never written. Otherwise it
     * returns the in-memory flag, which can differ until a committed store.
     */
    public static boolean isProStored(boolean readPrefs) {
        if (readPrefs) {
            return prefsStore.prefs.getBoolean("IS_UPGRADE_PRO_BOOLEAN", false);
        }
        return inventoryState.product.purchased;
    }

    /**
     * Returns false for a null receiver, or when the platform throws IllegalArgumentException for
     * one that isn't registered, so repeated calls don't throw.
     */
    public static boolean unregisterReceiver(Context c, com.google.a.b.c receiver) {
        boolean status = false;

        if (receiver != null) {
            new StringBuilder("unregisterReceiver: Un-Registering Broadcast Receiver @ ").append(receiver);
            try {
                c.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                return false;
            }
            status = true;
        }

        return status;
    }

    boolean isValidPurchase(String seedString, com.google.a.b.t purchase) {
        new StringBuilder("getPurchaseType: for Purchase: ").append(purchase).append("\n");

        LicenseType licenseType = LicenseType.UNKNOWN;

        // The type comes from which of h, b and g are non-empty. All three gives PAID, h and g
        // gives TEST, h alone gives PROMO. Any other mix, or f not 0, stays UNKNOWN and is
        // rejected.
        if (purchase.f == 0) {
            // only determine PAID, PROMO, TEST status if it's
            // PURCHASED (alt: status == 0) ** if REFUNDED, status == 1
            if (purchase.h.length() == 0 && purchase.b.length() == 0 && purchase.g.length() == 0) {
                licenseType = LicenseType.UNKNOWN;
            } else if (purchase.h.length() != 0 && purchase.b.length() != 0 && purchase.g.length() != 0) {
                licenseType = LicenseType.PAID;
            } else if (purchase.h.length() != 0 && purchase.b.length() == 0 && purchase.g.length() != 0) {
                licenseType = LicenseType.TEST;
            } else if (purchase.h.length() != 0 && purchase.b.length() == 0 && purchase.g.length() == 0) {
                licenseType = LicenseType.PROMO;
            }
        }

        new StringBuilder("getPurchaseType: detected PurchaseType: ").append(licenseType.name()).append("\n");

        boolean isValid = false;

        // PAID passes only when g equals the payload rebuilt from the seed and SKU. PROMO and TEST
        // pass with no payload check.
        if (licenseType == LicenseType.PAID) {
            String devPayload = purchase.g;
            String skuName = purchase.d;
            // Verify Payload, which is used to both match unique user's SKU
            // purchase, and prevent abuse
            AppUtils.logDebug(TAG, "Verifying Payload for SKU Name: " + skuName);

            // Parse Payload
            IabPayload iabPayload = new IabPayload(this, devPayload);

            // Only version "0001" is compared; every other version is rejected.
            if (iabPayload.version.equals("0001")) {
                String generatedPayload = generatePayload(seedString, skuName);

                AppUtils.logDebug(TAG, " SKU Name         : " + skuName);
                AppUtils.logDebug(TAG, " Received Payload : " + devPayload);
                AppUtils.logDebug(TAG, " Expected Payload : " + generatedPayload);
                if (devPayload.equals(generatedPayload)) {
                    isValid = true;
                }
            } else {
                new StringBuilder(" Unsupported Payload Version!: ").append(iabPayload.version);
            }
        } else if (licenseType == LicenseType.PROMO || licenseType == LicenseType.TEST) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Result is "0001" followed by the hex form of SHA-256(seedString + skuName), a 32-byte
     * digest. If the seed is not exactly 32 characters, the hash is skipped and only the version
     * prefix is encoded.
     */
    final String generatePayload(String seedString, String skuName) {
        // Return empty string (not null) if seedString is invalid
        String payload = "";

        /**
         * Validation check
         */
        if (seedString.length() == 32) {
            // Generate Payload
            AppUtils.logDebug(TAG, "Generating Payload for SKU Name: " + skuName);

            /**
             * Get the appSeedString and skuName (for different Payload based
             * on skuName)
             */
            String generatePayloadString = seedString + skuName;
            byte[] bytes = null;
            try {
                // UTF-8 keeps the bytes the same on every device, so a given seed and SKU always
                // produce the same payload.
                bytes = generatePayloadString.getBytes("UTF-8");
            } catch (Exception e) {
                new StringBuilder("Exception: ").append(e);
            }
            /*
             * Get the SHA256 digest of the bytes.
             */
            byte[] digestBytes = null;
            try {
                digestBytes = MessageDigest.getInstance("SHA-256").digest(bytes);
            } catch (Exception e) {
                new StringBuilder("Exception: ").append(e);
            }

            /** Convert SHA-256 digest generated value to Hex string. */
            payload = Utils.toHex(digestBytes);

            AppUtils.logDebug(TAG, "  Generated Payload (" + payload.length() + "):\n" + payload);
            AppUtils.logDebug(TAG, "  For SKU Name: " + skuName);
        }

        /**
         * Encode the Payload with version identifier
         */
        IabPayload iabPayload = new IabPayload(this, "0001", payload);
        // Version first, then data; isValidPurchase compares this whole string with the received
        // payload.
        String devPayload = iabPayload.version + iabPayload.data;

        return devPayload;
    }

    /**
     * Starts the upgrade purchase, unless IAB is disabled or the device is offline.
     */
    final void startUpgrade(Activity activity) {
        AppUtils.logDebug(TAG, "Starting In-App Billing for Upgrade");
        if (isIabDisabled()) {
            AppUtils.logDebug(TAG, "IAB Upgrade is Disabled! Skipping Upgrade");
        } else if (!inventoryState.online) {
            AppUtils.logDebug(TAG, "Can't do IAB Upgrade without an internet connection");
            Toast.makeText(activity, R.string.toast_no_internet_cant_upgrade, Toast.LENGTH_LONG).show();
        } else {
            AppUtils.logDebug(TAG, "IAB Upgrade Launching");
            // reset() drops any earlier helper before a new one is bound. purchaseCallback
            // launches the buy flow once setup finishes.
            resetAndSetup(activity, purchaseCallback);
        }
    }

    /**
     * Runs setup with upgrade false, so the inventory is queried before the callback fires.
     */
    public final void resetAndSetup(Activity activity, SkuQueryListener purchaseReceiver) {
        reset();
        setup2(activity, false, purchaseReceiver);
    }

    public final void showUpgradeDialog(Activity activity, InventoryListener2 inventoryListener) {
        // Returns early when the dialog is already showing, so repeated taps don't stack dialogs.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }

        // PurchaseCallback needs both of these and does nothing while either is null.
        this.activity = activity;
        this.upgradeListener = inventoryListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View upgradeView = activity.getLayoutInflater().inflate(R.layout.upgrade_dialog, null);
        builder.setView(upgradeView);
        upgradeDialog = builder.create();
        upgradeDialog.show();

        // Views are looked up only after show(), because the dialog builds its content view then.
        TextView upgradeMsgs = (TextView) upgradeDialog.findViewById(R.id.tvUpgradeMsgs);
        upgradeMsgs.setText(R.string.ud_tv_upgrade_msgs_text);

        upgradeButton = (Button) upgradeDialog.findViewById(R.id.btnUpgrade);
        upgradeButton.setOnClickListener(new LicenseDialogOpenListener(this));

        Button cancelButton = (Button) upgradeDialog.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Setup onDismiss listener to release IAB when dialog is dismissed.
        upgradeDialog.setOnDismissListener(new DialogDismissListener(this));

        // Make upgrade button pulse
        buttonPulse = new TextSizeAnimator(upgradeButton);
        AppUtils.startTextPulser(buttonPulse);
    }

    /**
     * Initialize Setup of the InAppBilling module
     *
     * @param ctx The context or activity
     * @param upgrade true to skip the inventory query after setup
     */
    public final void setup2(Context ctx, boolean upgrade, final SkuQueryListener callback) {
        // Test if we can access the network or not
        inventoryState.online = AppUtils.isOnline(ctx, true);
        new StringBuilder("setup(): Online status = ").append(inventoryState.online);

        context = ctx;
        upgradeFlow = upgrade;

        // Bypass IAB when disabled
        if (BillingManager.isIabDisabled()) {
            // Branch order matters: debug bypass first, then already Pro, then offline. The
            // billing service is bound only when none of these apply.
            callback.onSkuQueryFinished(inventoryState.details);
        } else if (inventoryState == null) { // Setup when null inventoryState
            callback.onSkuQueryFinished(inventoryState.details);
        } else if (BillingManager.isPro()) { // Setup when already Pro
            callback.onSkuQueryFinished(inventoryState.details);
        } else if (!inventoryState.online) { // Setup when offline
            // Offline, the saved flag is copied into memory without writing back. A finished query
            // is then faked so callers go on with the last saved state.
            storeProState(isProStored(true), false); // Copy preferences to
            // local var

            // Set dummy values if there's no network
            inventoryState.done = true;
            inventoryState.error = true;
            inventoryState.details = new com.google.a.b.r(0, "Null - Fake result");

            callback.onSkuQueryFinished(inventoryState.details);
        } else { // Setup when there is network
            com.google.a.a.a.a("PnlR4L5TAB/+2kIBuULQ+EwcBQplpEi21x7oC6xSceqLoYH83QVD21avfwllSb/LooRoRouej6kqK1bF6WFOV0A5Mn7AeEn5G",
                    "qpB9axT2OPUL8eN/mCifkj9Tosd7CWgPgauyE9KUSUxtdAzvI/2v0kxKWX5F+ny8aCk2yYdtRi8zA/h5dr4lLXfkpEGAymj52",
                    "SGlV1qSInOJvvDkmFKsA++HwNx2jqp4agkzJ4HHRON+a356IaGNxTmU2Ass/z2v1wz1v2U0iGTeBLoVAB7Ox6wyQQ9YyvqCW6",
                    "/A2KAItVF7iN15cxQUIJ73BWWywMrX0KKfdvHK3a4j2IkFOrCmsNV7u1R3c0703pJ2gVcZaaqOlYRx/ZCpoNJChZWTn4pof5T/3pp");

            // Create the helper, passing it our context and the public key to
            // verify signatures with
            billingHelper = new com.google.a.b.f(ctx, com.google.a.a.a.a(encodedKeyBytes));

            // Set the helper's debug logging flag
            billingHelper.a();
            billingHelper.a = AppConfig.debugLogging;

            com.google.a.b.p setupFinishedListener = new SetupListener(this, callback);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            billingHelper.a();
            if (billingHelper.c) {
                throw new IllegalStateException("IAB helper is already set up.");
            }

            billingHelper.j = new com.google.a.b.g(billingHelper, setupFinishedListener);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            // Binds only if the Play Store billing service resolves. Otherwise the listener gets
            // response 3 straight away, so callers are not left waiting.
            if (!billingHelper.h.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
                // service available to handle that Intent
                billingHelper.h.bindService(serviceIntent, billingHelper.j, Context.BIND_AUTO_CREATE);
            } else {
                // no service available to handle that Intent
                setupFinishedListener.a(new com.google.a.b.r(3, "Billing service unavailable on device."));
            }
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper. This must therefore run on a
     * thread with a Looper, usually the main thread, to get the result back there.
     */
    final void queryInventory(PurchaseResultListener inventoryListener) {
        billingHelper.a();

        // Check that setup is done, then mark the start of an async
        // operation (must be matched by a call when it ends).
        billingHelper.a("queryInventory");
        billingHelper.b("refresh inventory");

        InventoryListener inventoryRefreshListener = new InventoryListener(this, inventoryListener);

        // Handler used to deliver the result back on this thread
        Handler mHandler = new Handler();

        new Thread(new com.google.a.b.h(billingHelper, inventoryRefreshListener, mHandler)).start();
    }

    /**
     * Only in devMenu builds, and only when a finished inventory holds the Pro SKU, this consumes
     * it so it can be bought again. Returns true only when consumption started; only then is
     * purchaseListener called.
     */
    public final boolean resetForTest(PurchaseFinishedListener purchaseListener) {
        boolean retBool = false;

        ConsumeListener mConsumeFinishedListener = new ConsumeListener(this, purchaseListener);

        if (AppConfig.devMenu && inventoryState != null && inventoryState.inventory != null) {
            new StringBuilder("Resetting In-App Billing for Test\nCurrent Inventory: ")
                    .append(com.google.a.a.a.a(inventoryState.inventory, ProductSku.getSkus()));

            // If the user has one or more items in their inventory (SKU's)
            if (inventoryState.done) {

                // Check inventory for (1) UpgradePro Product
                if (inventoryState.inventory.b(ProductSku.UPGRADE_PRO.sku)) {

                    new StringBuilder("Consuming: ").append(ProductSku.UPGRADE_PRO.sku);

                    // Specify SKU
                    com.google.a.b.t upgradePro = inventoryState.inventory.a(ProductSku.UPGRADE_PRO.sku);

                    billingHelper.a();
                    billingHelper.a("consume");

                    // Add SKU to list
                    List<com.google.a.b.t> purchases = new ArrayList<>();
                    purchases.add(upgradePro);
                    Handler mHandler = new Handler();
                    billingHelper.b("consume");
                    new Thread(new com.google.a.b.j(billingHelper, purchases, mConsumeFinishedListener, mHandler))
                            .start();

                    // Return
                    retBool = true;
                }
            }
        }

        return retBool;
    }

    /**
     * Unbinds the service and clears the helper. Callbacks test billingHelper == null to skip work
     * that arrives afterwards. Does nothing when already disposed.
     */
    public final void disposeHelper() {
        // Dispose if already instantiated
        if (billingHelper != null) {
            billingHelper.c = false;
            if (billingHelper.j != null && billingHelper.h != null) {
                billingHelper.h.unbindService(billingHelper.j);
            }
            billingHelper.d = true;
            billingHelper.h = null;
            billingHelper.j = null;
            billingHelper.i = null;
            billingHelper.n = null;

            billingHelper = null;
        }
    }

    /**
     * The next setup starts from a fresh helper and an empty cached state.
     */
    public final void reset() {
        disposeHelper();

        // Nullify context
        context = null;

        // Dereference the Broadcast receiver
        receiver = null;

        // Reset the cached billing state
        if (inventoryState != null) {
            inventoryState.reset();
        }
    }

    /**
     * Tells the upgrade listener to refresh its UI, with no result or purchase.
     */
    final void updateUi() {
        if (upgradeListener != null) {
            upgradeListener.onInventoryLoaded(null, null);
        }
    }

    /**
     * The singleton must not keep the activity after its dialog closes, so the reference is
     * dropped here.
     */
    public final void dismissDialog() {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }

        // Nullify activity
        if (activity != null) {
            activity = null;
        }
    }
}
