/*
 * Runs the app's main screen, with a button that starts SpeakService and a receiver for SPEAK_ON
 * broadcasts that animates a circle and locks the other buttons while speech runs. The purchase
 * button, spinner and status text follow a premium flag kept by DefaultPreferencesManager: "2"
 * hides them for good, "1" shows a waiting state, and anything else offers the purchase. Unless
 * the flag is "2", BillingHelper callbacks move that flag and the views between these states. The
 * options menu and two buttons lead to settings, the start-methods screen, an about dialog and the
 * store page.
 */
package com.zaltelin.speakerclock.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.zaltelin.speakerclock.R;
import com.zaltelin.speakerclock.databinding.FragmentMainBinding;
import com.zaltelin.speakerclock.model.service.SpeakService;
import com.zaltelin.speakerclock.repositories.BillingCallback;
import com.zaltelin.speakerclock.repositories.BillingHelper;
import com.zaltelin.speakerclock.utils.AnimationManager;
import com.zaltelin.speakerclock.utils.DefaultPreferencesManager;

import java.util.Objects;

public class MainFragment extends Fragment {

    /**
     * Rebuilt in each onResume around binding.circleOnPlay, and driven only by the broadcast
     * receiver.
     */
    private AnimationManager animationManager;
    private FragmentActivity mActivity;
    private Context mContext;
    private FragmentMainBinding binding;
    /**
     * Created once and reused on every tap; it survives view recreation because it lives on the
     * fragment, not the view.
     */
    private Intent intent;
    private BillingHelper billingHelper;
    private DefaultPreferencesManager defaultPreferencesManager;
    /**
     * Non-null only while a receiver is registered on the activity; onResume swaps it and
     * onDestroyView clears it.
     */
    private BroadcastReceiver br;
    private final static String TAG = "MainFragment";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        if (intent == null) {
            intent = new Intent(getActivity(), SpeakService.class);
        }
        binding = FragmentMainBinding.inflate(inflater, container, false);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
        // Must be set before onViewCreated, which reads the premium flag at once.
        defaultPreferencesManager = DefaultPreferencesManager.getInstance(mContext);
        return binding.getRoot();
    }

    /**
     * GONE takes the button out of the layout, not just out of sight; this is the final state once
     * the flag is "2".
     */
    private void hidePurchase() {
        Log.d(TAG, "hidePurchase: ");
        binding.buttonPurchaseFullVersion.setVisibility(View.GONE);
        binding.progressBarPurchase.setVisibility(View.INVISIBLE);
        binding.purchaseStatusText.setVisibility(View.INVISIBLE);
    }

    private void showPurchase() {
        Log.d(TAG, "showPurchase: ");
        // Re-enabled here because the speech receiver may have disabled it; the status text is
        // left as it is.
        binding.buttonPurchaseFullVersion.setEnabled(true);
        binding.buttonPurchaseFullVersion.setVisibility(View.VISIBLE);
        binding.progressBarPurchase.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the button's state alone and only adds the spinner and the waiting text.
     */
    private void waitingPurchase() {
        Log.d(TAG, "waitingPurchase: ");
        binding.progressBarPurchase.setVisibility(View.VISIBLE);
        binding.purchaseStatusText.setText(R.string.purchase_waiting);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "onViewCreated:defaultPreferencesManager.getPremium() " + defaultPreferencesManager.getPremium());
        // With flag "2" no BillingHelper is created, so billingHelper stays null and onResume
        // skips it.
        if (Objects.equals(defaultPreferencesManager.getPremium(), "2")) {
            hidePurchase();
        } else {
            Log.d(TAG, "onViewCreated: create billingHelper");
            billingHelper = BillingHelper.getInstance(mActivity);
            binding.buttonPurchaseFullVersion.setOnClickListener(v -> {
                Log.d(TAG, "buttonPurchaseFullVersion: ");
                billingHelper.launchPurchaseFlow();
            });
            // Expected order of events: products fetched shows the button, an acknowledged
            // purchase stores "1" and shows waiting, and a consumed purchase stores "2" and hides
            // everything.
            billingHelper.setBillingEventListener(new BillingCallback() {
                @Override
                public void onProductsFetched() {
                    Log.d(TAG, "onProductsFetched: the item is ready to purchase");
                    showPurchase();
                }

                @Override
                public void onPurchaseAcknowledged(int responseCode) {
                    Log.d(TAG, "onPurchaseAcknowledged, code:" + responseCode);
                    waitingPurchase();
                    // Stored so that a restart before consumption opens in the waiting state.
                    defaultPreferencesManager.setPremium("1");
                }

                @Override
                public void onPurchaseConsumed() {
                    Log.d(TAG, "onPurchaseConsumed: ");
                    showSnackbar("תודה רבה על רכישת הגרסה המלאה!");
                    defaultPreferencesManager.setPremium("2");
                    hidePurchase();
                }

                @Override
                public void onPurchaseResponseEmpty() {
                    Log.d(TAG, "onPurchaseResponseEmpty: ");
                    // An empty response with flag "1" means an acknowledged purchase did not come
                    // back, so the bug text is shown and the flag drops to "0". With flag "2"
                    // everything is hidden. Otherwise the text is cleared and the button offered.
                    // Example: flag "1" gives the text purchase_bug and flag "0", with no change
                    // to the button here.
                    if (Objects.equals(defaultPreferencesManager.getPremium(), "1")) {
                        binding.purchaseStatusText.setText(R.string.purchase_bug);
                        defaultPreferencesManager.setPremium("0");
                    } else if (Objects.equals(defaultPreferencesManager.getPremium(), "2")) {
                        hidePurchase();
                    } else {
                        binding.purchaseStatusText.setText("");
                        showPurchase();
                    }
                }

                @Override
                public void onBillingError(String responseCode) {
                    Log.d(TAG, "onBillingError: " + responseCode);
                    // An error whose text equals this fixed message takes the same path as a
                    // consumed purchase, so the flag becomes "2".
                    if (Objects.equals(responseCode, "רכשת את המוצר , או שממתין לאישור כרטיסך")) {
                        onPurchaseConsumed();
                    }
                    // The code arrives as a string, so it is compared with "3" and not with the
                    // int 3.
                    if (Objects.equals(responseCode, String.valueOf(3))) {
                        showSnackbar(getResources().getString(R.string.purchase_bug));
                    }
                }
            });
            // Sets the first state before any billing callback arrives.
            if (Objects.equals(defaultPreferencesManager.getPremium(), "1")) {
                waitingPurchase();
            } else {
                showPurchase();
            }
        }
        binding.buttonMainFrag.setOnClickListener(v -> {
            Log.d("onImgClick", "setOnClickListener: ");
            // Each tap sends the same intent, and the service reports back through the SPEAK_ON
            // broadcast handled in onResume.
            mActivity.startService(intent);
        });
        binding.buttonSettingsSound.setOnClickListener(v -> goToSettings());
        binding.buttonWaysStart.setOnClickListener(v ->
                NavHostFragment.findNavController(MainFragment.this)
                        .navigate(R.id.action_mainFragment_to_waysStartSettingsFragment)
        );

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.top_bar_action_settings) {
            Log.d(TAG, "onOptionsItemSelected: top_bar_action_settings");
            goToSettings();
            return true;
        } else if (id == R.id.top_bar_action_about) {
            Log.d(TAG, "onOptionsItemSelected: top_bar_action_about");
            goToAbout();
            return true;
        } else if (id == R.id.top_bar_action_rating) {
            goToRating();

        }
        return true;

    }

    /**
     * Any failure to start the view intent, such as nothing able to open the link, is only logged.
     */
    private void goToRating() {
        final String appPackageName = "com.zaltelin.speakerclock";
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        try {
            startActivity(rateIntent);
        } catch (Exception e) {
            Log.d(TAG, "onOptionsItemSelected> top_bar_action_rating: "+e.getMessage() );
        }
    }

    private void goToAbout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.about_dialog, null);
        TextView versionName = view.findViewById(R.id.versionName);
        // Appends a fixed version string to the text that the layout already holds.
        versionName.setText(versionName.getText() + " 0.9.2");
        builder.setView(view)
                // Add action buttons
                .setPositiveButton("חזור", (dialog, id) -> {

                }).show();
    }

    private void goToSettings() {
        NavHostFragment.findNavController(MainFragment.this)
                .navigate(R.id.action_mainFragment_to_settingsFragment);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
         // Null when the premium flag was "2" at view creation.
         if (billingHelper != null)
            billingHelper.onResume();
        IntentFilter intentFilter = new IntentFilter(SpeakService.SPEAK_ON);
        animationManager = new AnimationManager(binding.circleOnPlay, 1f, 500f);
        // onResume runs again each time the fragment returns, so the previous receiver is removed
        // before a new one replaces it.
        if (br != null) mActivity.unregisterReceiver(br);
        br = new BroadcastReceiver() {
            // Define the callback for what to do when data is received
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "onReceive: " + intent.getAction());
                if (intent.getAction().equals(SpeakService.SPEAK_ON)) {
                    // True means speech has started, so the circle animates forward, the spinner
                    // shows and the three buttons are locked. False runs the animation in reverse
                    // and unlocks the buttons.
                    if (intent.getExtras().getBoolean(SpeakService.EXTRA_BOOLEAN)) {
                        animationManager.play();
                        binding.progressBarSpeakOn.setVisibility(View.VISIBLE);
                        binding.buttonSettingsSound.setEnabled(false);
                        binding.buttonWaysStart.setEnabled(false);
                        binding.buttonPurchaseFullVersion.setEnabled(false);
                    } else {
                        animationManager.playReverse();
                        binding.progressBarSpeakOn.setVisibility(View.INVISIBLE);
                        binding.buttonSettingsSound.setEnabled(true);
                        binding.buttonWaysStart.setEnabled(true);
                        binding.buttonPurchaseFullVersion.setEnabled(true);
                    }

                }
            }
        };
        mActivity.registerReceiver(br, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (br != null) {
            mActivity.unregisterReceiver(br);
            // Cleared so that a later onResume does not try to unregister it a second time.
            br = null;
        }
    }

    /**
     * Needs a live binding, so it works only while the view exists.
     */
    public void showSnackbar(String msg) {
        Snackbar.make(binding.getRoot(), msg,
                Snackbar.LENGTH_LONG)
                .show();
    }
}
