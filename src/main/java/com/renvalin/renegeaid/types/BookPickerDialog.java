/*
 * A single shared object that builds an Android dialog where seat pickers collect bids, or books
 * taken, for one round and split them into two teams with running totals. createDialog must run
 * first: it stores the settings and phase flags, the number range and the dialog size.
 * bindDialogViews then looks up the views of the returned dialog, colors them and wires the
 * pickers and buttons. A picker tap reaches showNumSelect, which opens a number-selector dialog. A
 * tap in that selector runs processNumSelClick, which writes the value, may fill the last open
 * picker, recomputes the team totals and re-checks the done button, passing its state through
 * fields such as currentPicker, applied, nonPersistFlags and lastUnsetPicker.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.Utils;

/**
 * The constructor is private, so getInstance is the only way to get an instance. The pickers keep
 * their values from one dialog to the next, because createDialog clears them only in the bid
 * phase.
 */
public class BookPickerDialog {
    static final String TAG = BookPickerDialog.class.getSimpleName();

    // Dialog Layout Sizing attributes
    final float[] widthScales = {3.15f, 4.0f};  // multiplies with picker width gives height
    /**
     * Extra pixels added to pickerHeight to get the dialog height. Index 0 is used when only two
     * pickers are active (doubled) and index 1 otherwise, matching the same index of widthScales.
     */
    final int[] dialogExtraSizes = {60, 126};
    /**
     * Filled by createDialog as width = pickerHeight + pickerWidth and height = extra +
     * pickerHeight. With pickerWidth 100 and four pickers: pickerHeight = round(4.0 * 100) = 400,
     * so the size is 500 x 526. With two pickers: round(3.15 * 100) = 315, so 415 x 375.
     */
    public int[] desiredDialogSize = {0, 0}; // width x height
    public int pickerWidth;
    public int pickerHeight;
    /**
     * The shorter of the screen's width and height, as set in createDialog.
     */
    public int minScreenSide;
    private int[] screenSize;

    // Dialog widgets
    private TextView teamOneNameView;
    private TextView teamTwoNameView;
    private ImageView teamOneIcon;
    private ImageView teamTwoIcon;
    private Button doneButton;
    private Button cancelButton;
    private TextView nilView;
    /**
     * Bound from the number selector each time it opens. processNumSelClick compares a tapped
     * view's id with this view's id to detect a blind nil pick.
     */
    TextView blindNilView;
    /**
     * Its label is the team-blind-bid text in the bid phase and the renege text in the playing
     * phase, chosen through checkBoxTitleResId.
     */
    CheckBox blindOrRenegeCheckBox;
    private TextView bidRemindNorthView;
    private TextView bidRemindSouthView;
    private TextView bidRemindWestView;
    private TextView bidRemindEastView;
    public TextView titleView;
    private TextView numSelTitleView;
    public RelativeLayout topLayout;
    public LinearLayout parentDialogLayout;
    public AlertDialog bookDialog;
    public AlertDialog numSelDialog;
    public DialogCallbacks pickerListener;
    private ColorStateHolder teamTextColors;
    /**
     * The array index equals the number the view offers, so index 0 is the nil view and index 13
     * is 13. updateNumSelRange relies on this when it hides or greys out numbers outside the
     * range.
     */
    private final int[] numSelTextIds = {R.id.ns_tvNil, R.id.ns_tv1, R.id.ns_tv2, R.id.ns_tv3, R.id.ns_tv4,
            R.id.ns_tv5, R.id.ns_tv6, R.id.ns_tv7, R.id.ns_tv8, R.id.ns_tv9, R.id.ns_tv10, R.id.ns_tv11,
            R.id.ns_tv12, R.id.ns_tv13};

    // Context
    private int doneButtonResId;
    /**
     * Set by createDialog. It must be an Activity, because setBookAlertDialogLayout casts it to
     * get a layout inflater.
     */
    public Context context;
    private int titleResId;
    private int checkBoxTitleResId;
    private int enabledTextColor;
    private int disabledTextColor;
    /**
     * Pulse animation on the done button. It is replaced on each updateCustomButton call that
     * starts a pulse, and unregisterBindings stops the current one.
     */
    private TextSizeAnimator doneBinding;
    /**
     * Pulse animation on the picker for the user's own seat, started at the end of
     * bindDialogViews.
     */
    private TextSizeAnimator focusBinding;

    // Pickers within dialog
    PlayerBidPicker northPicker;
    private PlayerBidPicker southPicker;
    PlayerBidPicker westPicker;
    PlayerBidPicker eastPicker;
    TeamTotalPicker team1Total;
    TeamTotalPicker team2Total;

    // Game Details
    GameSettings gameSettings;
    /**
     * Only isCurrentOne is read from it, to decide which team's checkbox is enabled in late bid
     * rounds.
     */
    private com.renvalin.renegeaid.PlayState roundState;
    private int roundNumber;
    private int seatPosition;
    /**
     * Recomputed by processNumSelClick after every value change. syncRenegeFlags reads it, so it
     * must have been set at least once before that call.
     */
    BidSlot lastUnsetPicker;
    /**
     * enabled means the round is not in its playing phase, i.e. bids are being entered. count is
     * the number of active pickers; doubled means count 2 and ranged means count 4.
     */
    public PlayerInputState nonPersistFlags;

    // internal state
    public PickerIdHolder dismissHelper;
    public DialogDimmer bookDialogToggle;
    public DialogDimmer numSelDialogToggle;
    private PlayerBidPicker currentPicker;
    /**
     * Holds the picker view id passed to showNumSelect.
     */
    int selectedTeam;
    /**
     * True when the picker being edited belongs to team one, per applyBidValue. It chooses the
     * selector title, which checkbox state applies and which team total is reset.
     */
    private boolean applied;
    private boolean doneEnabled;
    /**
     * Whether the checkbox is usable for a team-one picker. checkBoxUnchecked below is the same
     * for a team-two picker. Both are set in createDialog.
     */
    private boolean checkBoxChecked;
    private boolean checkBoxUnchecked;
    /**
     * The lowest and highest numbers the selector offers. rangeMin is fixed in createDialog;
     * rangeMax is recomputed each time the selector opens.
     */
    int rangeMin;
    int rangeMax;

    // private constants
    private static final Object lock = new Object();
    /**
     * Created lazily by getInstance under lock and never cleared here.
     */
    public static BookPickerDialog instance;

    /**
     * Tints the team-shape layer of a view in the book dialog. ImageViews use their drawable and
     * other views use their background; either must be a LayerDrawable, or the cast fails. A
     * missing view, or a missing draw_bs_team_shape layer, leaves the view unchanged.
     */
    private void setTeamShapeColor(int viewId, int colorResId) {
        final View rowInQuestion = bookDialog.findViewById(viewId);
        if (rowInQuestion != null) {
            final LayerDrawable renegeOnDrawable;
            if (rowInQuestion instanceof ImageView) {
                renegeOnDrawable = (LayerDrawable) ((ImageView) rowInQuestion).getDrawable();
            } else {
                renegeOnDrawable = (LayerDrawable) rowInQuestion.getBackground();
            }
            final GradientDrawable gradientForRenege = (GradientDrawable) renegeOnDrawable.findDrawableByLayerId(R.id.draw_bs_team_shape);
            if (gradientForRenege != null) {
                gradientForRenege.setColor(context.getResources().getColor(colorResId));
            }
        }
    }

    /**
     * Creates the four seat pickers and the two team totals, each given this dialog as its owner,
     * plus the flag holder and the team color holder.
     */
    private BookPickerDialog() {
        if (northPicker == null) {
            northPicker = new PlayerBidPicker(this);
        }
        if (southPicker == null) {
            southPicker = new PlayerBidPicker(this);
        }
        if (westPicker == null) {
            westPicker = new PlayerBidPicker(this);
        }
        if (eastPicker== null) {
            eastPicker= new PlayerBidPicker(this);
        }
        if (team1Total == null) {
            team1Total = new TeamTotalPicker(this);
        }
        if (team2Total == null) {
            team2Total = new TeamTotalPicker(this);
        }

        nonPersistFlags = new PlayerInputState(this);
        teamTextColors = new ColorStateHolder(this, (byte)0);
    }

    /**
     * Synchronizing on lock makes concurrent first calls share one instance instead of each
     * creating their own.
     */
    public static BookPickerDialog getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new BookPickerDialog();
            }

            return instance;
        }
    }

    /**
     * Inflates the layout with no parent, sets it as the dialog content, and returns the same
     * builder so the caller can chain create().
     */
    private AlertDialog.Builder setBookAlertDialogLayout(AlertDialog.Builder builder, Context context, int layoutId) {
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View bookSelectLayout = inflater.inflate(layoutId, null);
        builder.setView(bookSelectLayout);
        return builder;
    }

    /**
     * Records the tapped picker id and its team. It then takes the first picker reporting itself
     * as selected, checking north, south, west, east in that order; currentPicker stays null if
     * none does. Only a long click opens the selector. resetPicker passes false to set this state
     * without opening it.
     */
    private void showNumSelect(int id, boolean fromLongClick) {
        selectedTeam = id;
        applied = applyBidValue(selectedTeam);
        currentPicker = null;

        if (northPicker.isSelectedView()) {
            currentPicker = northPicker;
        } else if (southPicker.isSelectedView()) {
            currentPicker = southPicker;
        } else if (westPicker.isSelectedView()) {
            currentPicker = westPicker;
        }else if (eastPicker.isSelectedView()) {
            currentPicker = eastPicker;
        }

        if (fromLongClick) {
            String team;
            // The selector title is team one's name when the picker belongs to team one, otherwise
            // team two's.
            if (applied) {
                team = gameSettings.team1;
            } else {
                team = gameSettings.team2;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            setBookAlertDialogLayout(builder, context, R.layout.number_selector);
            numSelDialog = builder.create();
            // The selector is created and shown before initNumSelDialog looks up its child views.
            numSelDialog.show();

            initNumSelDialog(team);
            // The listener's onClose is called once the selector is open, if a listener was given.
            if (pickerListener != null) {
                pickerListener.onClose();
            }
        }
    }

    /**
     * Writes the width and height into the group's existing LayoutParams object in place, so the
     * group must already have params.
     */
    public static void setLayoutSize(ViewGroup common, int sizeW, int sizeH) {
        ViewGroup.LayoutParams pickerLeftHandParams = common.getLayoutParams();
        pickerLeftHandParams.width = sizeW;
        pickerLeftHandParams.height = sizeH;
    }

    /**
     * Uses the theme's text color, overriding the color set by the button's text appearance.
     */
    private void setButtonTextColor(Button button) {
        ThemeManager themeInstance = ThemeManager.getInstance();
        int buttonTextColor = themeInstance.getTextColor(context);

        button.setTextColor(buttonTextColor);
    }

    private static void setButtonTextAndClick(Button button, int teamcancelText, View.OnClickListener listenerCallback) {
        button.setText(teamcancelText);
        button.setOnClickListener(listenerCallback);
    }

    /**
     * Sets enabled state, style, text and pulsing for the done button. A too-low warning overrides
     * the style with the red one and the label with a warning, whose text depends on the phase.
     * For example, with all bids in but team one under the minimum: disabled style, then red style
     * and the low-bid text, and the button pulses.
     */
    private void updateCustomButton(Button button, boolean flagEnabled, boolean flagTooLow) {
        // setup text and text color
        button.setEnabled(flagEnabled);
        if (flagEnabled) {
            // setTextAppearance also sets the text color from the style, so the theme color is
            // applied after it.
            button.setTextAppearance(context, R.style.textButtonBookSelect);
            setButtonTextColor(button);
        }
        else {
            button.setTextAppearance(context, R.style.textButtonBookSelect_disabled);
        }

        final CharSequence sequence;
        if (nonPersistFlags.enabled) {
            sequence = context.getText(R.string.bs_warning_msg_low_bid);
        } else {
            sequence = context.getText(R.string.bs_warning_msg_missing_books);
        }

        if (flagTooLow) {
            button.setTextAppearance(context, R.style.textButtonBookSelect_red);
            button.setText(sequence);
        } else {
            button.setText(doneButtonResId);
        }

        // A pulse starts whenever the button is usable or shows a warning. The new animator
        // replaces doneBinding.
        if (flagEnabled || flagTooLow) {
            doneBinding = new TextSizeAnimator(button, (byte) 0);
            AppUtils.startTextPulser(doneBinding);
        }
    }

    /**
     * The checkbox is enabled only when visible is true, and the blind nil view follows the same
     * flag. The selector is freshly inflated on each open, so these views start from their layout
     * state each time.
     */
    private void setupBlindCheckBox(CheckBox checkBoxView, TextView blindNilView, boolean visible) {
        checkBoxView.setOnCheckedChangeListener(new CompoundCheckListener(this));

        if (!visible) {
            checkBoxView.setTextColor(disabledTextColor);
            checkBoxView.setEnabled(false);
        } else {
            checkBoxView.setTextColor(enabledTextColor);
        }
        checkBoxView.setClickable(visible);

        updateBlindNilView(blindNilView, visible);
    }

    /**
     * Stretches the icon over the view with the given id by aligning all four edges to it, and
     * also centers it vertically in the parent.
     */
    private static void alignImageToView(ImageView view, int btnId) {
        final RelativeLayout.LayoutParams teamIconParms = (RelativeLayout.LayoutParams) view.getLayoutParams();
        teamIconParms.addRule(RelativeLayout.CENTER_VERTICAL);
        teamIconParms.addRule(RelativeLayout.ALIGN_TOP, btnId);
        teamIconParms.addRule(RelativeLayout.ALIGN_LEFT, btnId);
        teamIconParms.addRule(RelativeLayout.ALIGN_RIGHT, btnId);
        teamIconParms.addRule(RelativeLayout.ALIGN_BOTTOM, btnId);
        view.setLayoutParams(teamIconParms);
    }

    private void setTextColorRes(TextView view, int resId) {
        view.setTextColor(context.getResources().getColor(resId));
    }

    /**
     * Places the view above the view with the given id and lines up its left edge (leftSide true)
     * or its right edge with that view.
     */
    private static void alignTextBelow(TextView view, int buttonid, boolean leftSide) {
        final int alignSide;

        if (leftSide)
            alignSide = RelativeLayout.ALIGN_LEFT;
        else
            alignSide = RelativeLayout.ALIGN_RIGHT;

        RelativeLayout.LayoutParams teamTotalParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        teamTotalParams.addRule(RelativeLayout.ABOVE, buttonid);
        teamTotalParams.addRule(alignSide, buttonid);
        view.setLayoutParams(teamTotalParams);
    }

    /**
     * Colors the picker's text and the stroke of its background ring with the same color. The
     * display background must be a GradientDrawable.
     */
    private void setPickerColor(PlayerBidPicker loc, int color) {
        setTextColorRes(loc.display, color);
        final TextView display = loc.display;
        if (display != null) {
            final GradientDrawable stateListDrawable = (GradientDrawable) display.getBackground();
            if (stateListDrawable != null) {
                stateListDrawable.setStroke(context.getResources()
                                                   .getDimensionPixelSize(R.dimen.bookpicker_ring_stroke_width),
                                            context.getResources()
                                                   .getColor(color));
            }
        }
    }

    /**
     * The blind nil option shows only in the bid phase with a nil mode allowed, and is gone
     * otherwise. When shown, enabled decides its color and whether taps reach numSelClickListener.
     */
    private void updateBlindNilView(TextView view, boolean enabled) {
        final boolean enableBlindNil = (nonPersistFlags.enabled && BidTables.isNilMode(gameSettings.allowNilBid));

        if (enableBlindNil) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        if (enableBlindNil) {
            if (!enabled) {
                view.setTextColor(disabledTextColor);
                view.setOnClickListener(null);
            } else {
                view.setTextColor(enabledTextColor);
                view.setOnClickListener(numSelClickListener);
            }
        }
    }

    /**
     * Static bridge so listener classes in this package can route a selector tap as a user choice.
     */
    static void onNumSelViewClicked(BookPickerDialog dialog, View view) {
        dialog.processNumSelClick(true, view, null);
    }

    /**
     * Static bridge to updateBlindNilView, used from outside this class.
     */
    static void refreshBlindNilView(BookPickerDialog dialog, TextView view, boolean enabled) {
        dialog.updateBlindNilView(view, enabled);
    }

    /**
     * Shows or hides the selector's help text, with the team-blind text or the renege text.
     * numSelDialog must already be showing for the help view to be found.
     */
    static void showNumSelHelp(BookPickerDialog dialog, boolean visible, boolean teamBlind) {
        final TextView helpView = (TextView) dialog.numSelDialog.findViewById(R.id.ns_tvHelp);
        final int helpResId = teamBlind ? R.string.ns_team_blind_help : R.string.ns_renege_help;
        helpView.setVisibility(visible ? View.VISIBLE : View.GONE);
        helpView.setText(helpResId);
        if (ThemeManager.getInstance().isLimitedTheme()) {
            helpView.setBackgroundResource(R.color.color_limited_theme);
        }
    }

    /**
     * Replays a picker's stored inputs through the normal selection path without opening the
     * selector. showNumSelect with false sets applied and currentPicker, then processNumSelClick
     * takes its values from inputs. Pickers with no value set are skipped.
     */
    private void resetPicker(PlayerBidPicker picker) {
        if (picker.valueIsSet) {
            showNumSelect(picker.display.getId(), false);
            processNumSelClick(false, null, picker.inputs);
        }
    }

    /**
     * Binds and configures the selector dialog just shown. It relies on applied and currentPicker,
     * which showNumSelect set just before.
     */
    private void initNumSelDialog(CharSequence vartitle) {
        this.numSelTitleView = (TextView) numSelDialog.findViewById(R.id.ns_tvTitle);
        this.numSelTitleView.setText(vartitle);

        blindOrRenegeCheckBox = (CheckBox) numSelDialog.findViewById(R.id.ns_cbBlindOrRenege);
        blindNilView = (TextView) numSelDialog.findViewById(R.id.ns_tvBlindNil);
        nilView = (TextView) numSelDialog.findViewById(numSelTextIds[0]);
        LinearLayout R1View = (LinearLayout)numSelDialog.findViewById(R.id.ns_llR1);

        boolean limitedTheme = ThemeManager.getInstance().isLimitedTheme();
        final TextView titleView = this.numSelTitleView;
        if (limitedTheme) {
            titleView.setBackgroundResource(R.color.color_limited_theme_dark);
            R1View.setBackgroundResource(R.color.color_limited_theme);
        }
        blindOrRenegeCheckBox.setText(checkBoxTitleResId);

        // Team-one pickers use checkBoxChecked and team-two pickers use checkBoxUnchecked to
        // decide whether the checkbox can be used.
        if (applied) {
            setupBlindCheckBox(blindOrRenegeCheckBox, blindNilView, checkBoxChecked);
        } else {
            setupBlindCheckBox(blindOrRenegeCheckBox, blindNilView, checkBoxUnchecked);
        }

        // 13 is the full count of books in a round, and it stays the maximum in the bid phase.
        rangeMax = 13;
        if (!nonPersistFlags.enabled) {
            nilView.setText(R.string.ns_button_nil_score_text);
        }

        // In the playing phase the maximum is what the other pickers leave free. For example,
        // north 4, south 3, west 2 (the current picker) and east 0 give sum 9, so rangeMax = 13 -
        // 9 + 2 = 6. currentPicker must be non-null here.
        if (!nonPersistFlags.enabled) {
            int sumOfPicks = sumPickerValues();
            rangeMax = 13 - sumOfPicks + this.currentPicker.getBid();
        }

        // Every number view gets the same listener. updateNumSelRange then disables or hides the
        // ones out of range.
        for (int i = 0; i < numSelTextIds.length; i++) {
            final View numView = numSelDialog.findViewById(numSelTextIds[i]);
            numView.setOnClickListener(numSelClickListener);
        }

        numSelDialog.setOnDismissListener(new DismissNotifyListener(this));

        updateNumSelRange(rangeMin, rangeMax);
    }

    private View.OnClickListener numSelClickListener = new ViewClickListener(this);

    /**
     * Team 1 uses team one's totals and colors; any other value uses team two's. A total whose
     * text matches the blank-total string is left as is. Otherwise a low bid turns it red, and a
     * valid bid restores the team colors stored in teamTextColors.
     */
    private void updateTeamTotalColor(short team, boolean lowBid) {
        final TeamTotalPicker total;
        final ColorStateList colors;
        if (team == 1) {
            total = team1Total;
            colors = teamTextColors.getColors(true);
        } else {
            total = team2Total;
            colors = teamTextColors.getColors(false);
        }

        // a blank total keeps its color
        if (!total.display.getText().toString()
                .contentEquals(total.team.context.getString(R.string.bs_team_total_blank_txt))) {
            if (lowBid) {
                total.display.setTextColor(context.getResources().getColor(R.color.color_text_red));
            } else {
                total.display.setTextColor(colors);
            }
        }
    }

    // Applies a number from the selector (or from stored inputs) and revalidates the done button.
    private void processNumSelClick(boolean userSet, View theView, PlayerInput inputs) {

        // processNumSelClick gets its value from the tapped view when userSet is true, or from the
        // picker's stored inputs otherwise.
        int selectedBidValue;

        boolean isBlindSelected;
        boolean isTeamBlindBid;
        boolean enableDoneButton;
        // A warning is shown on the done button when the round is complete but cannot be accepted;
        // both phase branches below assign it.
        boolean flagDisableWithWarning = true;
        boolean[] flagLowBid = {false, false};

        if (userSet) {
            // Tapping blind nil means a bid of 0 with the blind flag on. Any other view's text is
            // parsed, so a non-numeric label gives 0.
            final boolean isBlindNilView = (theView.getId() == blindNilView.getId());

            if (isBlindNilView) {
                isBlindSelected = true;
                selectedBidValue = 0;
            } else {
                isBlindSelected = blindOrRenegeCheckBox.isChecked();
                selectedBidValue = parseNumSelValue(((TextView) theView).getText());
            }

            // A team blind bid needs the bid phase, the checkbox checked, and a number tap rather
            // than blind nil.
            isTeamBlindBid = nonPersistFlags.enabled && blindOrRenegeCheckBox.isChecked() && !isBlindNilView;
        } else {
            // Replay from stored inputs: the bid phase uses bid and blind, and the playing phase
            // uses books and renege.
            if (nonPersistFlags.enabled) {
                isBlindSelected = inputs.blind;
                selectedBidValue = inputs.bid;
            } else {
                isBlindSelected = inputs.renege;
                selectedBidValue = inputs.books;
            }

            isTeamBlindBid = inputs.isBlindBid();
        }

        if (currentPicker != null) {
            // Replays, and games with two active pickers, always set the value directly on the
            // current picker.
            if (!userSet || !nonPersistFlags.ranged) {
                currentPicker.setBid(selectedBidValue, isBlindSelected); // ranged pickers support team blind bid
            } else {
                if (isTeamBlindBid) {
                    PlayerBidPicker selectedPicker = currentPicker;
                    int totalBid = selectedBidValue;
                    final boolean isTeamBlind = isBlindSelected;
                    final boolean updatePickerText = true;

                    // The total is split between the current picker and its partner, with the odd
                    // book going to the current one. Total 7 gives 7 / 2 = 3 each, plus 7 % 2 = 1,
                    // so the picker gets 4 and the partner 3. Total 6 gives 3 and 3. Without a
                    // partner, neither picker is set.
                    if (isTeamBlind) {
                        final int bid1 = totalBid / 2;
                        final int bid2 = totalBid / 2;
                        final int bid1Odd = bid1 + totalBid % 2; // even distribution with extra going to 1st hand through odd value
                        final PlayerBidPicker partner = selectedPicker.findPartner();
                        if (partner != null) {
                            selectedPicker.setBidInternal(bid1Odd, isTeamBlind, updatePickerText);
                            partner.setBidInternal(bid2, isTeamBlind, updatePickerText);
                        }
                    }
                } else {
                    // changing a set first-hand blind bid resets the team total
                    if (currentPicker.valueIsSet && nonPersistFlags.enabled) {
                        final PlayerBidPicker picker = currentPicker;
                        if (picker.useFirstHand && picker.inputs.isBlindBid()) {
                            // applied picks the team whose total is reset.
                            if (applied) {
                                // need to reset the corresponding total
                                team1Total.resetTotal();
                            } else {
                                // need to reset the corresponding total
                                team2Total.resetTotal();
                            }
                        }
                    }
                    currentPicker.setBid(selectedBidValue, isBlindSelected);
                }
            }
        }

        lastUnsetPicker = getLastUnsetPicker();
        // Runs only for a user tap in the playing phase when exactly one active picker is still
        // empty. That picker gets the books left over, floored at 0. For example, 4 + 3 + 2 = 9
        // gives 4, and a sum of 14 gives 0.
        if (userSet && (!nonPersistFlags.enabled) && lastUnsetPicker.flagged) {
            // the last unset picker gets the books that are left
            final BidSlot lastSlot = lastUnsetPicker;
            if (lastSlot.flagged) {
                final int sumOfValues = northPicker.getBid() + southPicker.getBid() + westPicker.getBid() + eastPicker.getBid();
                final int remaining = sumOfValues >= 13 ? 0 : 13 - sumOfValues;
                final PlayerBidPicker lastPicker = lastSlot.ref;
                // The phase is always playing here, so the ternary passes the picker's own renege
                // flag.
                lastPicker.setBidInternal(remaining, nonPersistFlags.enabled ? lastPicker.inputs.blind : lastPicker.inputs.renege, true);
                if (nonPersistFlags.bids.isFirstPhase()) {
                    lastSlot.ref.forceBidsEqualToBooks();
                }
            }

            // Recomputed so the readiness checks below count the picker that was just filled.
            lastUnsetPicker = getLastUnsetPicker();
        }

        refreshPickers();

        // Bid phase: done is allowed once all pickers are ready and neither team is below the
        // minimum bid, and a warning shows when ready but a team is low. Playing phase: done needs
        // all pickers ready and exactly 13 books. Ready with 12 books gives a disabled button with
        // the missing-books warning.
        if (nonPersistFlags.enabled) {
            flagLowBid[0] = isLowBid(team1Total);
            flagLowBid[1] = isLowBid(team2Total);
            updateTeamTotalColor((short)1, flagLowBid[0]);
            updateTeamTotalColor((short)2, flagLowBid[1]);
            enableDoneButton = lastUnsetPicker.isReady() && (!flagLowBid[0]) && (!flagLowBid[1]);
            flagDisableWithWarning = lastUnsetPicker.isReady() && (flagLowBid[0] || flagLowBid[1]);
        } else {
            enableDoneButton = lastUnsetPicker.isReady() && (sumPickerValues() == 13);
            flagDisableWithWarning = lastUnsetPicker.isReady() && (!enableDoneButton);
        }

        updateCustomButton(doneButton, enableDoneButton, flagDisableWithWarning);

        // Only a tap closes the selector; replays from resetPicker never opened it.
        if (userSet) {
            numSelDialog.dismiss();
        }
    }

    // true when the picker with this view id belongs to team one
    private boolean applyBidValue(int pickerViewId) {
        boolean result = false;
        if (gameSettings.isBlindBid()) {
            if (northPicker.hasViewId(pickerViewId) || southPicker.hasViewId(pickerViewId)) {
                result = true;
            }
            if (!westPicker.hasViewId(pickerViewId)) {
                eastPicker.hasViewId(pickerViewId);
            }
        } else if (gameSettings.isOpenBid()) {
            result = westPicker.hasViewId(pickerViewId);
            eastPicker.hasViewId(pickerViewId);
        }

        return result;
    }

    static boolean isTeamOnePicker(BookPickerDialog dialog, int pickerViewId) {
        return dialog.applyBidValue(pickerViewId);
    }

    /**
     * A missing total is not low, and a team where both players bid nil, or both bid blind nil, is
     * exempt. Otherwise the team is low when its summary bid is below the minimum, e.g. 3 against
     * a minimum of 4.
     */
    private boolean isLowBid(TeamTotalPicker totalPicker) {
        RoundInputs ri = totalPicker.totals;

        return (ri != null) && (!ri.isBothNormalNil()) && (!ri.isBothBlindNil()) && (ri.getSummary().bid < gameSettings.minBid);
    }

    /**
     * Text that isn't an integer, including empty text, gives 0 instead of throwing.
     */
    private static int parseNumSelValue(CharSequence numberValue) {
        int val;
        try {
            val = Integer.valueOf(numberValue.toString());
        } catch (NumberFormatException e) {
            val = 0;
        }

        return val;
    }

    /**
     * Index i is the number the view offers. Out-of-range numbers are hidden and unclickable in
     * the bid phase, but stay visible in the greyed-out color and unclickable in the playing
     * phase. For example, min 1 and max 6 leave 0 and 7 to 13 out.
     */
    final void updateNumSelRange(int min, int max) {
        for (int i = 0; i < numSelTextIds.length; i++) {
            final TextView numView = (TextView) numSelDialog.findViewById(numSelTextIds[i]);
            if ((i < min) || (i > max)) {
                if (nonPersistFlags.enabled) {
                    numView.setVisibility(View.GONE);
                    numView.setClickable(false);
                } else {
                    numView.setClickable(false);
                    numView.setTextColor(disabledTextColor);
                }
            } else {
                numView.setVisibility(View.VISIBLE);
            }
        }
    }

    static void showNumSelectDialog(BookPickerDialog dialog, int id) {
        dialog.showNumSelect(id, true);
    }

    /**
     * Static accessor for the west picker of the given dialog.
     */
    public static PlayerBidPicker getWestPicker(BookPickerDialog BookPickerDialog) {
        return BookPickerDialog.westPicker;
    }

    /**
     * With two pickers each total covers one picker. Otherwise team one totals north and south and
     * team two totals west and east. Both totals are then recomputed from their pickers.
     */
    final void refreshPickers() {
        if (nonPersistFlags.doubled) {
            team1Total.setTeams(westPicker, null);
            team2Total.setTeams(eastPicker, null);
        } else {
            team1Total.setTeams(northPicker, southPicker);
            team2Total.setTeams(westPicker, eastPicker);
        }

        team1Total.updateTotal();
        team2Total.updateTotal();
    }

    private int sumPickerValues() {
        return northPicker.getBid() + southPicker.getBid() + westPicker.getBid() + eastPicker.getBid();
    }

    public static PlayerBidPicker getEastPicker(BookPickerDialog BookPickerDialog) {
        return BookPickerDialog.eastPicker;
    }

    /**
     * Counts active pickers with text; north and south count only when four pickers are active.
     * ref ends on the last empty picker in the order north, south, west, east, and is not assigned
     * here if none is empty. state is count minus the set ones; with four pickers and three set,
     * state is 1 and flagged is true.
     */
    private BidSlot getLastUnsetPicker() {
        final BidSlot lastPicker = new BidSlot(this);
        int numSet;

        numSet = 0;
        if (nonPersistFlags.ranged) {
            if (northPicker.hasText()) {
                numSet++;
            } else {
                lastPicker.ref = northPicker;
            }

            if (southPicker.hasText()) {
                numSet++;
            } else {
                lastPicker.ref = southPicker;
            }
        }

        if (westPicker.hasText()) {
            numSet++;
        } else {
            lastPicker.ref = westPicker;
        }

        if (eastPicker.hasText()) {
            numSet++;
        } else {
            lastPicker.ref = eastPicker;
        }

        lastPicker.state = (lastPicker.team.nonPersistFlags.count - numSet);
        lastPicker.flagged = (lastPicker.state == 1);

        return lastPicker;
    }

    public static PlayerBidPicker getNorthPicker(BookPickerDialog BookPickerDialog) {
        return BookPickerDialog.northPicker;
    }

    public static PlayerBidPicker getSouthPicker(BookPickerDialog BookPickerDialog) {
        return BookPickerDialog.southPicker;
    }

    // once all pickers are set, carries the renege flags across the team and refreshes the totals if one changed
    static void syncRenegeFlags(BookPickerDialog dialog) {
        // Each side of | is always evaluated, so both pickers adjust even when the first reports a
        // change. With two pickers, west and east take each other's renege flag. Otherwise west
        // and north each take the other team's summary renege.
        if (dialog.lastUnsetPicker.isReady() && dialog.westPicker.fhbs
                && (dialog.nonPersistFlags.doubled
                        ? dialog.westPicker.adjustBidForRange(dialog.eastPicker.inputs.renege)
                                | dialog.eastPicker.adjustBidForRange(dialog.westPicker.inputs.renege)
                        : dialog.westPicker.adjustBidForRange(dialog.westPicker.getOtherTeamTotal().totals.getSummary().renege)
                                | dialog.northPicker.adjustBidForRange(dialog.northPicker.getOtherTeamTotal().totals.getSummary().renege))) {
            dialog.refreshPickers();
        }
    }

    /**
     * Shared by all four pickers, set in bindDialogViews.
     */
    private View.OnClickListener pickerClickListener = new ViewIdClickListener(this);

    /**
     * Two pickers take input 0 of each team. Four pickers take inputs 0 and 1 of each team in seat
     * order. Any other count loads nothing.
     */
    private void loadPriorBidsAndTricksFromRefs(RoundInputs priorBids1, RoundInputs priorBids2) {
        if (nonPersistFlags.doubled) {
            westPicker.loadPriorBids(priorBids1.getInput(0));
            eastPicker.loadPriorBids(priorBids2.getInput(0));
        } else if (nonPersistFlags.ranged) {
            northPicker.loadPriorBids(priorBids1.getInput(0));
            southPicker.loadPriorBids(priorBids1.getInput(1));

            westPicker.loadPriorBids(priorBids2.getInput(0));
            eastPicker.loadPriorBids(priorBids2.getInput(1));
        }
    }

    /**
     * Stores the game context and sets the phase flags, checkbox rules, number range and dialog
     * size. It then builds the dialog but does not show it. bindDialogViews reads its views from
     * the dialog returned here.
     */
    public final AlertDialog createDialog(Context theView, DialogCallbacks listener, com.renvalin.renegeaid.RoundPhase phase, GameSettings settings, com.renvalin.renegeaid.PlayState state, int round, int position, RoundInputs team1BidsRef, RoundInputs team2BidsRef) {
        AlertDialog result = null;

        context = theView;
        pickerListener = listener;
        this.gameSettings = settings;
        this.roundState = state;
        this.roundNumber = round;
        this.seatPosition = position;

        /* CONFIGURE DIALOG ONCE */
        nonPersistFlags.blindSet = false;
        nonPersistFlags.bids = phase;
        nonPersistFlags.enabled = (!nonPersistFlags.bids.isPlayingPhase());
        // For example, a mode code of 2 gives four pickers (ranged) and a code of 1 gives two
        // (doubled). Other codes set neither flag.
        nonPersistFlags.count = this.gameSettings.bidModeCode() * 2;
        nonPersistFlags.doubled = nonPersistFlags.count == 2;
        nonPersistFlags.ranged = nonPersistFlags.count == 4;

        this.enabledTextColor = this.context.getResources().getColor(R.color.color_text_white);
        this.disabledTextColor = this.context.getResources().getColor(R.color.color_text_white_disabled);

        // Only the bid phase starts from empty pickers. The playing phase keeps them and loads the
        // prior bids below.
        if (nonPersistFlags.enabled) {
            this.northPicker.resetPicker();
            this.southPicker.resetPicker();
            this.westPicker.resetPicker();
            this.eastPicker.resetPicker();
        }

        team1Total.release();
        team2Total.release();

        this.northPicker.setFlags(this.nonPersistFlags.enabled, this.nonPersistFlags.bids.isFirstPhase());
        this.southPicker.setFlags(this.nonPersistFlags.enabled, this.nonPersistFlags.bids.isFirstPhase());
        this.westPicker.setFlags(this.nonPersistFlags.enabled, this.nonPersistFlags.bids.isFirstPhase());
        this.eastPicker.setFlags(this.nonPersistFlags.enabled, this.nonPersistFlags.bids.isFirstPhase());

        if (!this.nonPersistFlags.enabled) {
            loadPriorBidsAndTricksFromRefs(team1BidsRef, team2BidsRef);
        }

        // Four pickers use index 1 of both sizing arrays, and two pickers use index 0.
        float scaleFactor = widthScales[1];
        int dsize = dialogExtraSizes[1];
        if (nonPersistFlags.doubled) {
            scaleFactor = widthScales[0];
            dsize = dialogExtraSizes[0];
        }

        this.pickerWidth = this.context.getResources().getDimensionPixelSize(R.dimen.bookpicker_picker_width);
        this.pickerHeight = java.lang.Math.round(scaleFactor * this.pickerWidth);
        this.desiredDialogSize[0] = this.pickerHeight + this.pickerWidth;
        this.desiredDialogSize[1] = dsize + this.pickerHeight;


        this.screenSize = Utils.getScreenSize(this.context);
        final int screenWidth = this.screenSize[0];
        final int screenHeight = this.screenSize[1];

        this.minScreenSide = (screenWidth > screenHeight ? screenHeight : screenWidth);

        // bidSet is set just above, so the block below always runs and bookDialog is non-null
        // afterwards.
        nonPersistFlags.bidSet = true;

        /* END CONFIGURE DIALOG ONCE */

        if (nonPersistFlags.bidSet) {
            // fhbs records landscape orientation; it also selects the window animation below.
            nonPersistFlags.fhbs = Utils.isLandscape(this.context.getApplicationContext());

            this.dismissHelper = new PickerIdHolder(this, (byte) 0);

            // From round winPoints onward in the bid phase, only one team's checkbox is enabled,
            // picked by isCurrentOne. The playing phase enables the renege checkbox for both
            // teams. Earlier bid rounds disable it for both.
            if (nonPersistFlags.enabled && this.roundNumber >= this.gameSettings.winPoints) {
                checkBoxTitleResId = R.string.ns_checkbox_team_blind_bid;
                checkBoxChecked = this.roundState.isCurrentOne();
                checkBoxUnchecked = !checkBoxChecked;
            } else if (!nonPersistFlags.enabled) {
                checkBoxTitleResId = R.string.checkbox_title_renege;
                checkBoxChecked = true;
                checkBoxUnchecked = true;
            } else {
                checkBoxTitleResId = R.string.ns_checkbox_team_blind_bid;
                checkBoxChecked = false;
                checkBoxUnchecked = false;
            }

            titleResId = R.string.title_book_select;
            if (nonPersistFlags.enabled) {
                titleResId = R.string.title_bid_select;
            }

            doneButtonResId = R.string.button_done_w_score;
            if (nonPersistFlags.enabled) {
                doneButtonResId = R.string.button_done_w_bids;
            }

            // The playing phase offers 0 and up. In the bid phase, open bidding starts at the
            // minimum bid, an active nil mode allows 0, and otherwise the lowest bid is 1.
            rangeMin = 0;
            if (nonPersistFlags.enabled) {
                if (gameSettings.isOpenBid()) {
                    rangeMin = gameSettings.minBid;
                } else if (BidTables.isActiveMode(gameSettings.allowNilBid)) {
                    rangeMin = 0;
                } else {
                    rangeMin = 1;
                }
            }

            doneEnabled = false;

            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            result = setBookAlertDialogLayout(builder, this.context, R.layout.book_select).create();
        }

        bookDialog = result;

        final int animResId = nonPersistFlags.fhbs ? R.style.bookPickerDialogAnimLandscape : R.style.bookPickerDialogAnim;

        bookDialog.getWindow().setWindowAnimations(animResId);

        return bookDialog;
    }

    /**
     * Copies the first bidModeCode inputs of the chosen team total into a new RoundInputs. An
     * exception while copying one slot is ignored and the loop moves on to the next. The summary
     * is recomputed after all copies.
     */
    public final RoundInputs buildRoundInput(boolean TeamOne) {
        RoundInputs result;
        final TeamTotalPicker source;
        if (TeamOne) {
            source = team1Total;
        } else {
            source = team2Total;
        }

        result = new RoundInputs(gameSettings.bidModeCode());
        for (int i = 0; i < gameSettings.bidModeCode(); i++) {
            PlayerInput input = source.totals.getInput(i);
            try {
                result.inputs[i].setAll(input.bid, input.blind, input.books, input.renege, input.fhbs);
            } catch (Exception e) {
            }
        }

        result.recomputeSummary();

        return result;
    }

    /**
     * Needs createDialog to have run, and the returned dialog's views to exist, since it looks
     * them up by id.
     */
    public final void bindDialogViews() {
        parentDialogLayout = (LinearLayout) bookDialog.findViewById(R.id.bp_rlParentDialog);

        topLayout = (RelativeLayout) bookDialog.findViewById(R.id.bp_rlTop);

        team1Total.bindView(R.id.bp_tvTeam1Total);
        team2Total.bindView(R.id.bp_tvTeam2Total);

        northPicker.bindView(R.id.bp_PickerNorth);

        southPicker.bindView(R.id.bp_PickerSouth);

        westPicker.bindView(R.id.bp_PickerWest);

        eastPicker.bindView(R.id.bp_PickerEast);

        bidRemindNorthView = (TextView) bookDialog.findViewById(R.id.bp_BidRemindNorth);

        bidRemindSouthView = (TextView) bookDialog.findViewById(R.id.bp_BidRemindSouth);

        bidRemindWestView = (TextView) bookDialog.findViewById(R.id.bp_BidRemindWest);

        bidRemindEastView = (TextView) bookDialog.findViewById(R.id.bp_BidRemindEast);

        teamOneIcon = (ImageView) bookDialog.findViewById(R.id.bp_ivTeam1);

        teamTwoIcon = (ImageView) bookDialog.findViewById(R.id.bp_ivTeam2);

        teamOneNameView = ((TextView) bookDialog.findViewById(R.id.bp_tvTeam1Name));

        teamTwoNameView = ((TextView) bookDialog.findViewById(R.id.bp_tvTeam2Name));

        titleView = (TextView) parentDialogLayout.findViewById(R.id.bp_tvTitle);
        titleView.setText(titleResId);

        doneButton = ((Button) bookDialog.findViewById(R.id.bp_btnDone));
        cancelButton = ((Button) bookDialog.findViewById(R.id.bp_btnCancel));

        // With two pickers, the team totals and the north and south pickers are dropped. West sits
        // above cancel, aligned left, and east sits above done, aligned right. Each team icon
        // covers its picker.
        if (nonPersistFlags.doubled) {
            team1Total.display.setVisibility(8);
            team2Total.display.setVisibility(8);
            topLayout.removeView(northPicker.display);
            topLayout.removeView(southPicker.display);

            westPicker.display.setBackgroundResource(R.drawable.bg_select_one_picker_type1);
            eastPicker.display.setBackgroundResource(R.drawable.bg_select_one_picker_type2);
            westPicker.display.setTextColor(context.getResources().getColor(R.color.color_text_book_select_team1));
            eastPicker.display.setTextColor(context.getResources().getColor(R.color.color_text_book_select_team2));

            alignTextBelow(westPicker.display, cancelButton.getId(), true);
            alignTextBelow(eastPicker.display, doneButton.getId(), false);

            alignImageToView(teamOneIcon, westPicker.display.getId());
            alignImageToView(teamTwoIcon, eastPicker.display.getId());

            cancelButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            doneButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            // Seats 1 and 3 raise team two's west and east views above the others; any other seat
            // raises team one's north and south views.
            if ((seatPosition == 1) || (seatPosition == 3)) {
                teamTwoIcon.bringToFront();
                westPicker.display.bringToFront();
                eastPicker.display.bringToFront();
                bidRemindWestView.bringToFront();
                bidRemindEastView.bringToFront();
            } else {
                teamOneIcon.bringToFront();
                northPicker.display.bringToFront();
                southPicker.display.bringToFront();
                bidRemindNorthView.bringToFront();
                bidRemindSouthView.bringToFront();
            }
        }

        // Colors come from the active theme when one is set, otherwise from the default book
        // colors.
        BookSelectColors colors;
        ThemeManager instance = ThemeManager.getInstance();
        if (instance.theme != null) {
            colors = instance.theme.bookColors;
        } else {
            colors = instance.bookSelectColors;
        }

        boolean limitedTheme = ThemeManager.getInstance().isLimitedTheme();
        int sizeTopColorId = R.color.color_renegeaid_theme_dark;
        if (limitedTheme) {
            sizeTopColorId = R.color.color_limited_theme_dark;
        }
        titleView.setBackgroundResource(sizeTopColorId);

        setTextColorRes(teamOneNameView, colors.team1Colors.textColorRes);
        setTextColorRes(teamTwoNameView, colors.team2Colors.textColorRes);
        setTextColorRes(team1Total.display, colors.team1Colors.textColorRes);
        setTextColorRes(team2Total.display, colors.team2Colors.textColorRes);

        setTeamShapeColor(R.id.bp_tvTeam1Box, colors.team1Colors.shapeColorRes);
        setTeamShapeColor(R.id.bp_tvTeam2Box, colors.team2Colors.shapeColorRes);

        setTeamShapeColor(R.id.bp_ivTeam1, colors.team1Colors.shapeColorRes);
        setTeamShapeColor(R.id.bp_ivTeam2, colors.team2Colors.shapeColorRes);

        if (nonPersistFlags.doubled) {
            setPickerColor(westPicker, colors.team1Colors.textColorRes);
            setPickerColor(eastPicker, colors.team2Colors.textColorRes);
        } else {
            setPickerColor(northPicker, colors.team1Colors.textColorRes);
            setPickerColor(southPicker, colors.team1Colors.textColorRes);

            setPickerColor(westPicker, colors.team2Colors.textColorRes);
            setPickerColor(eastPicker, colors.team2Colors.textColorRes);
        }

        if (nonPersistFlags.doubled) {
            setTextColorRes(bidRemindWestView, colors.team1Colors.textColorRes);
            setTextColorRes(bidRemindEastView, colors.team2Colors.textColorRes);
        } else {
            setTextColorRes(bidRemindNorthView, colors.team1Colors.textColorRes);
            setTextColorRes(bidRemindSouthView, colors.team1Colors.textColorRes);

            setTextColorRes(bidRemindWestView, colors.team2Colors.textColorRes);
            setTextColorRes(bidRemindEastView, colors.team2Colors.textColorRes);
        }

        // Saves each total's colors after theming so updateTeamTotalColor can restore them after a
        // red low-bid state.
        teamTextColors.selectedColors = team1Total.display.getTextColors();
        teamTextColors.unselectedColors = team2Total.display.getTextColors();

        bookDialog.getWindow().setLayout(desiredDialogSize[0], desiredDialogSize[1]);

        setButtonTextAndClick(cancelButton, R.string.button_cancel_books, new NegativeButtonListener(this));

        setButtonTextAndClick(doneButton, doneButtonResId, new PositiveButtonListener(this));

        bookDialog.setOnDismissListener(new ResetOnDismissListener(this));

        bookDialog.setCanceledOnTouchOutside(false);

        // doneEnabled is false from createDialog, so the button starts disabled with no warning.
        updateCustomButton(doneButton, doneEnabled, false);
        setButtonTextColor(cancelButton);

        northPicker.setClickListener(pickerClickListener);

        southPicker.setClickListener(pickerClickListener);

        westPicker.setClickListener(pickerClickListener);

        eastPicker.setClickListener(pickerClickListener);

        teamOneNameView.setText(gameSettings.team1);

        teamTwoNameView.setText(gameSettings.team2);

        // Reminder texts are shown only in the playing phase with four pickers, when the north
        // picker's fhbs flag is off.
        if ((nonPersistFlags.ranged) && (!nonPersistFlags.enabled) && (!northPicker.fhbs)) {
            bidRemindNorthView.setText(northPicker.inputs.format(true, gameSettings));
            bidRemindSouthView.setText(southPicker.inputs.format(true, gameSettings));
            bidRemindWestView.setText(westPicker.inputs.format(true, gameSettings));
            bidRemindEastView.setText(eastPicker.inputs.format(true, gameSettings));
        }

        // When teamSet is on, stored values are replayed through resetPicker and the flag is
        // cleared. Otherwise the user's own seat picker pulses: with two pickers, seats 1 and 3
        // pulse east and the rest west; with four, seat 1 is west, 2 north, 3 east and any other
        // seat south.
        if (nonPersistFlags.teamSet) {
            resetPicker(westPicker);
            resetPicker(eastPicker);
            if (nonPersistFlags.ranged) {
                resetPicker(northPicker);
                resetPicker(southPicker);
            }

            nonPersistFlags.teamSet = false;
        } else {
            TextView tView = null;
            if (nonPersistFlags.doubled) {
                if ((seatPosition == 1) || (seatPosition == 3)) {
                    tView = eastPicker.display;
                } else {
                    tView = westPicker.display;
                }
            } else {
                if (seatPosition == 1) {
                    tView = westPicker.display;
                } else if (seatPosition == 2) {
                    tView = northPicker.display;
                } else if (seatPosition == 3) {
                    tView = eastPicker.display;
                } else {
                    tView = southPicker.display;
                }
            }

            this.focusBinding = new TextSizeAnimator(tView);
            AppUtils.startTextPulser(this.focusBinding);
        }
    }

    /**
     * Stops the done-button pulse and the seat-picker pulse started by updateCustomButton and
     * bindDialogViews.
     */
    public final void unregisterBindings() {
        AppUtils.stopTextPulser(this.doneBinding);
        AppUtils.stopTextPulser(this.focusBinding);
    }
}
