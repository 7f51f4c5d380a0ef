package sebastien.bouneb.calculer_tva_france;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.VelocityTrackerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.matheclipse.parser.client.eval.DoubleEvaluator;

/**
 * Registers itself as the click listener for the keypad, the calculator-panel buttons and the rate
 * and country buttons, and as the long-click listener for the clear key; its own onTouch returns
 * false.
 */
public class MainActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener, View.OnLongClickListener {
	// minimal finger movement (in dp) that distinguishes a swipe from a tap
	static final int MIN_DISTANCE = 50;
	private static final String TAG = null;
	/**
	 * Language code that setlanguage derives from the device country (2 English, 3 French, 4
	 * Italian, 5 Spanish); it keeps its previous value when the country is unknown.
	 */
	static int automaticlang = 2;
	/**
	 * True while the country picker panel is visible; the back key reads it so that it closes the
	 * picker before anything else.
	 */
	static boolean countrylist;
	public static Context ctx;
	static double curentratevat;
	static boolean enableopenadspay;
	/**
	 * Field that receives the calculator result when the panel closes: 1 net, 2 gross, 3 VAT, as
	 * set by afficherfenetrecalc.
	 */
	static int estcecaseht;
	/**
	 * Set in onCreate so that the static clearalldata can reach the preferences; it is null before
	 * the first onCreate.
	 */
	static Context hostActivity2;
	private static boolean httottcok = true;
	/**
	 * Created only when no country is stored yet; a message carrying "countrycodefromip" can then
	 * switch the country.
	 */
	static Handler mHandlerb;
	/**
	 * Static so that the static afficherpays can show or hide the country picker.
	 */
	static ViewGroup panneaucache2;
	public static int positionbuttonsaved;
	public static int positionbuttonsaved2;
	/**
	 * A static flag checked in onWindowFocusChanged, which shows the settings panel once and then
	 * clears the flag.
	 */
	public static boolean showotherprivacy;
	/**
	 * Current rate as a fraction, for example 0.2 for 20%. All three conversions and every rate
	 * tap use it.
	 */
	public static double txtva;
	/**
	 * Custom-rate texts of the current country as split from storage; their indexes match the
	 * custom button ids and txvatc.
	 */
	static String[] splitb = new String[50];
	/**
	 * Scratch copy of the stored custom list, reread before each add or delete.
	 */
	static String[] presplit = new String[50];
	/**
	 * Custom rates of the current country as fractions, indexed by their position in the stored
	 * comma list. It grows when a country stores a longer list.
	 */
	static double[] txvatc = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Mirrors the "active" flag written to the OURINFO preferences in onStart and onStop.
	 */
	static boolean active = false;
	int _xDelta;
	private AdView adView;
	FrameLayout adViewContainer;
	String addbtn;
	Button addrate;
	LinearLayout ads;
	private Animation animLeft;
	private Animation animRight;
	private Animation animshadow;
	String askremoverate;
	EditText autretaux;
	boolean autretauxfixerparoption;
	/**
	 * Set after an evaluation error, so that the next clear-key tap wipes the whole expression
	 * instead of one character.
	 */
	Boolean bclear;
	TableLayout bgcalculator;
	Button btMenu;
	ImageButton btneffacer;
	Button btnfermer;
	private Button button;
	RadioButton countryratebutton;
	RadioButton buttoncustomrate;
	ImageButton calcht;
	ImageButton calcttc;
	ImageButton calcvat;
	String cancelbtn;
	EditText caseht;
	boolean casehtactive;
	EditText casettc;
	EditText casetva;
	Button cinq;
	Button clear;
	boolean closetinypart;
	String confirmrateadded;
	private ConsentForm consentForm;
	private ConsentInformation consentInformation;
	Context context;
	/**
	 * Index of the current country into countrynames, rates3, vatlocalname and the other aligned
	 * arrays; it is reread from "numcountry" before most uses.
	 */
	int countrynumber;
	float currentmenuiconpos;
	float currentmenuiconpos2;
	float currentopacity;
	float currentpercent;
	double currentvatrate;
	TextView customrate;
	float dX;
	float dY;
	int defaultlang;
	HorizontalScrollView defilementtaux;
	HorizontalScrollView defilementtauxb;
	Button deux;
	Button diviser;
	Button egal;
	Runnable endAction;
	private Animation fadeOut;
	ImageView fleche;
	Button fois;
	private ConsentForm form;
	float halfhicon;
	float halficon;
	float heightslidemenu;
	RadioGroup countryrategroup;
	RadioGroup hourButtonLayout2;
	RadioGroup hourButtonLayout3;
	Button huit;
	ImageView img1234;
	boolean isOnClick;
	boolean itvibrates;
	boolean jumpmenu;
	LinearLayout leftpartmenu;
	LinearLayout ll;
	FrameLayout ll2;
	View llb;
	RelativeLayout llc;
	ListView lstitems;
	private ListView lvMenu;
	private String[] lvMenuItems;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private CharSequence mDrawerTitle;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mTitle;
	ListView menu;
	ImageView menuIcon;
	View menuedge;
	View menumargin;
	Button moins;
	TableLayout monamont;
	double montanttva;
	LinearLayout myLayout;
	Button mycancel;
	boolean myportrait;
	FrameLayout mysettings;
	private TypedArray navMenuIcons;
	private String[] navMenuTitles;
	Button neuf;
	NumberFormat nf;
	ImageButton noadsbtn;
	String noanswer;
	int numpays;
	int othercountrynumber;
	ViewGroup panneaucache;
	Button paranthesefermee;
	Button parantheseouverte;
	ImageButton paysbtn;
	double percentva;
	Button plus;
	float posmenuIconleft;
	Button pourcentage;
	LinearLayout ppfeature1;
	LinearLayout ppfeature2;
	Button quatre;
	RadioGroup radioGroup;
	RadioGroup radioGroup3;
	RadioGroup radiogpcustomrateslayout;
	RadioGroup radiogroup2;
	String ratealreadyadded;
	String restoreamounttva;
	/**
	 * Index of the last custom rate tapped, read from the global "numtaux" key.
	 */
	int restoredText;
	/**
	 * Rate mode of the current country: 1 for a custom rate, 2 for a country rate, 0 when never
	 * set.
	 */
	int restoredTextp;
	String restoredamountht;
	String restoredamountttc;
	String restoredtxperso;
	EditText resultat;
	TextView resultatformatted;
	String resultcopied;
	String selectcountrytxt;
	Button sept;
	ImageButton settingsb;
	private float seuilsecondmove;
	private FrameLayout shadowview;
	Button six;
	float startpositionshadow;
	TextView texteht;
	TextView textettc;
	TextView textetx;
	TransitionDrawable transition;
	Button trois;
	TextView tvTitle;
	TextView tyb;
	Button un;
	RadioButton valradio40;
	TextView vattxt;
	Vibrator vibration;
	Button virgule;
	TextView selectedcountry;
	float widthgetmenu;
	float widthgetmenu2;
	float widthgetmenu2px;
	float widthslidemenu;
	private float x1;
	float x1b;
	private float x2;
	private float x3;
	String yesanswer;
	Button zero;
	boolean showingform = false;
	int rightarrow = R.drawable.flechedroite;
	int leftarrow = R.drawable.flechegauche;
	/**
	 * Besides naming the field, this picks which conversion a rate tap runs; its value is saved
	 * per country under "whichfield".
	 */
	int whichfield = 1;
	// 1 is the HT
	// 2 is the TTC
	// 3 is the VAT
	int getpos1 = 1;
	/**
	 * Together with getpos1 above, these are the four number-format options passed to
	 * formatmyresult: decimals, decimal-separator style, grouping separator and grouping size.
	 * onResume reloads them from the "test" preferences; the defaults are 1, 1, 3, 0.
	 */
	int getpos2 = 1;
	int getpos3 = 3;
	int getpos4 = 0;
	/**
	 * onResume resets this to getpos1 + 1, so the default getpos1 of 1 rounds amounts to 2 places.
	 */
	int decqty = 2; // number of decimals
	/**
	 * Country number last read by listertxvat; setlanguage uses it to pick the local VAT name for
	 * the labels.
	 */
	int restoredTextcountry = 0;
	String titlecustomrate = "";
	float startX = 0.0F;
	/**
	 * True only between a close of the calculator panel and the egal evaluation it triggers; while
	 * true, the result is copied into a field.
	 */
	boolean activercalcul = false;
	String[] numberstyle = { "1,1,0,0", "1,1,3,0", "1,0,1,0", "1,1,2,0",
			"1,1,3,0", "1,1,3,2", "1,1,3,1" };
	/**
	 * Rates of the current country as fractions, indexed like the buttons of countryrategroup;
	 * listertxvat overwrites it for each country it lists.
	 */
	double[] txvatz = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0 };

	/**
	 * A country's index here is the number stored under "numcountry". imageId, rates3,
	 * vatlocalname, automaticlanguage and countrycode are aligned to the same index.
	 */
	String[] countrynames = { "Afghanistan", "Albania", "Alderney", "Algeria",
			"Andorra", "Angola", "Argentina", "Armenia", "Aruba", "Australia",
			"Austria", "Azerbaijan", "Bahamas", "Bangladesh", "Barbados",
			"Bahrain", "Belarus", "Belgium", "Benin", "Bhutan", "Bolivia",
			"Bosnia and Herzegovina", "Botswana", "Brazil", "Brunei",
			"Bulgaria", "Burkina Faso", "Burundi", "Cambodia", "Cameroon",
			"Canada", "Cape Verde", "Cayman Islands",
			"Central African Republic", "Chile", "China", "Colombia",
			"Costa Rica", "Croatia", "Cuba", "Cyprus", "Czech Republic",
			"Denmark", "Dominican Republic", "Egypt", "El Salvador", "Ecuador",
			"Estonia", "Finland", "France", "Gabon", "Gambia", "Germany",
			"Georgia", "Gibraltar", "Greece", "Guatemala", "Guyana",
			"Guernsey", "Hong Kong", "Hungary", "Iceland", "India",
			"Indonesia", "Iran", "Ireland", "Isle of Man", "Israel", "Italy",
			"Jamaica", "Japan", "Jersey", "Jordan", "Kazakhstan", "Kenya",
			"Kuwait", "South Korea", "North Korea", "Latvia", "Lebanon",
			"Liechtenstein", "Lithuania", "Luxembourg", "Macau", "Macedonia",
			"Malaysia", "Maldives", "Malta", "Marshall Islands", "Mauritius",
			"Mexico", "Moldova", "Monaco", "Mongolia", "Montenegro", "Morocco",
			"Nepal", "Netherlands", "New Zealand", "New Caledonia", "Nigeria",
			"Norway", "Oman", "Pakistan", "Palestine", "Panama", "Paraguay",
			"Peru", "Philippines", "Poland", "Portugal", "Puerto Rico",
			"Qatar", "Romania", "Russia", "San Marino", "Sark", "Saudi Arabia",
			"Senegal", "Serbia", "Singapore", "Slovakia", "Slovenia",
			"South Africa", "Spain", "Sri Lanka", "Swaziland", "Sweden",
			"Switzerland", "Syria", "Taiwan", "Tanzania", "Thailand",
			"Trinidad and Tobago", "Tunisia", "Turkey", "Ukraine",
			"United Arab Emirates", "United Kingdom", "United States",
			"Uruguay", "Uzbekistan", "Venezuela", "Vietnam",
			"British Virgin Islands", "Yemen", "Zambia" };

	// language used for each country: 2 English, 3 French, 4 Italian, 5 Spanish
	Integer[] automaticlanguage = {
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 3, // France
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 4, 2, // Italy
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 5, 2, 2, 2, 2, 2, // Spain
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
			2, 2, 2, 2, 2, 2, 2 };

	/**
	 * Lowercase country codes, aligned by index with countrynames. indexOf on this list turns a SIM or
	 * locale code into the country number.
	 */
	String[] countrycode = { "af", "al", "Alderney", "dz", "ad", "ao", "ar", "am", "aw", "au", "at", "az",
			"bs", "bd", "bb", "bh", "by", "be", "bj", "bt", "bo", "ba", "bw", "br", "bn", "bg",
			"bf", "bi", "kh", "cm", "ca", "cv", "ky", "cf", "cl", "cn", "co", "cr", "hr", "cu",
			"cy", "cz", "dk", "do", "eg", "sv", "ec", "ee", "fi", "fr", "ga", "gm", "de", "ge",
			"gi", "gr", "gt", "gy", "gg", "hk", "hu", "is", "in", "id", "ir", "ie", "im", "il", "it",
			"jm", "jp", "je", "jo", "kz", "ke", "kw", "kr", "kp", "lv", "lb", "li", "lt", "lu",
			"mo", "mk", "my", "mv", "mt", "mh", "mu", "mx", "md", "mc", "mn", "me", "ma", "np", "nl", "nz", "nc",
			"ng", "no", "om", "pk", "ps", "pa", "py", "pe", "ph", "pl", "pt", "pr", "qa", "ro", "ru", "sm",
			"Sark", "sa", "sn", "rs", "sg", "sk", "si", "za", "es", "lk", "sz", "se", "ch", "sy", "tw", "tz", "th",
			"tt", "tn", "tr", "ua", "ae", "gb", "us", "uy", "uz", "ve", "vn",
			"vg", "ye", "zm" };

	/**
	 * Icons of the side menu entries, aligned with catname.
	 */
	Integer[] imgcatname = { R.drawable.settingsb, R.drawable.help5, R.drawable.rate };
	String typecustomrate = "";
	/**
	 * Side menu labels, filled by setlanguage; onResume builds the menu adapter from them.
	 */
	String[] catname = { "", "", "" };

	/**
	 * Flag images aligned with countrynames; listertxvat shows the one for the current country on
	 * the country button.
	 */
	Integer[] imageId = { R.drawable.afghanistan, R.drawable.albania, R.drawable.alderney, R.drawable.algeria,
			R.drawable.andorra, R.drawable.angola, R.drawable.argentina, R.drawable.armenia, R.drawable.aruba,
			R.drawable.australia, R.drawable.austria, R.drawable.azerbaijan, R.drawable.bahamas,
			R.drawable.bangladesh, R.drawable.barbados, R.drawable.bahrain, R.drawable.belarus, R.drawable.belgium,
			R.drawable.benin, R.drawable.bhutan, R.drawable.bolivia, R.drawable.bosniaandherzegovina,
			R.drawable.botswana, R.drawable.brazil, R.drawable.brunei, R.drawable.bulgaria, R.drawable.burkinafaso,
			R.drawable.burundi, R.drawable.cambodia, R.drawable.cameroon, R.drawable.canada, R.drawable.capeverde,
			R.drawable.caymanislands, R.drawable.centralafricanrepublic, R.drawable.chile, R.drawable.china,
			R.drawable.colombia, R.drawable.costarica, R.drawable.croatia, R.drawable.cuba, R.drawable.cyprus,
			R.drawable.czechrepublic, R.drawable.denmark, R.drawable.dominicanrepublic, R.drawable.egypt,
			R.drawable.elsalvador, R.drawable.ecuador, R.drawable.estonia, R.drawable.finland, R.drawable.france,
			R.drawable.gabon, R.drawable.gambia, R.drawable.germany, R.drawable.georgia, R.drawable.gibraltar,
			R.drawable.greece, R.drawable.guatemala, R.drawable.guyana, R.drawable.guernsey, R.drawable.hongkong,
			R.drawable.hungary, R.drawable.iceland, R.drawable.india, R.drawable.indonesia, R.drawable.iran,
			R.drawable.ireland, R.drawable.isleofman, R.drawable.israel, R.drawable.italy, R.drawable.jamaica,
			R.drawable.japan, R.drawable.jersey, R.drawable.jordan, R.drawable.kazakhstan, R.drawable.kenya,
			R.drawable.kuwait, R.drawable.southkorea, R.drawable.northkorea, R.drawable.latvia, R.drawable.lebanon,
			R.drawable.liechtenstein, R.drawable.lithuania, R.drawable.luxembourg, R.drawable.macau,
			R.drawable.macedonia, R.drawable.malaysia, R.drawable.maldives, R.drawable.malta,
			R.drawable.marshallislands, R.drawable.mauritius, R.drawable.mexico, R.drawable.moldova,
			R.drawable.monaco, R.drawable.mongolia, R.drawable.montenegro, R.drawable.morocco, R.drawable.nepal,
			R.drawable.netherlands, R.drawable.newzealand, R.drawable.newcaledonia, R.drawable.nigeria,
			R.drawable.norway, R.drawable.oman, R.drawable.pakistan, R.drawable.palestine, R.drawable.panama,
			R.drawable.paraguay, R.drawable.peru, R.drawable.philippines, R.drawable.poland, R.drawable.portugal,
			R.drawable.puertorico, R.drawable.qatar, R.drawable.romania, R.drawable.russia, R.drawable.sanmarino,
			R.drawable.sark2, R.drawable.saudiarabia, R.drawable.senegal, R.drawable.serbia, R.drawable.singapore,
			R.drawable.slovakia, R.drawable.slovenia, R.drawable.southafrica, R.drawable.spain, R.drawable.srilanka,
			R.drawable.swaziland, R.drawable.sweden, R.drawable.switzerland, R.drawable.syria, R.drawable.taiwan,
			R.drawable.tanzania, R.drawable.thailand, R.drawable.trinidadandtobago, R.drawable.tunisia,
			R.drawable.turkey, R.drawable.ukraine, R.drawable.unitedarabemirates, R.drawable.unitedkingdom,
			R.drawable.us, R.drawable.uruguay, R.drawable.uzbekistan, R.drawable.venezuela, R.drawable.vietnam,
			R.drawable.britishvirginislands, R.drawable.yemen, R.drawable.zambia };

	String[] ratesb = { "" };
	private View selected_item = null;
	private int offset_x = 0;
	private int offset_y = 0;

	// VAT rates of each country, comma separated
	String[] rates3 = { "0", "20,6", "0", "19,9", "9.5,4.5,2.5,1,0", "10", "21,10.5,27", "20", "0,6", "10,0",
			"20,13,10", "18", "10", "15,10,7.5,5,2.4,2", "22,17.5,7.5", "10", "20", "21,12,6", "18", "0", "13",
			"17", "14", "20,17,25,12", "0", "20,9", "18", "18", "10", "19.5", "5", "15", "7", "19", "19",
			"13,9,6,3,2", "19,5", "13,4,2,1", "25,13,5", "20,2.5", "19,9,5", "21,15,10", "25", "18,13", "14,5",
			"13", "12", "20,9", "24,14,10", "20,10,5.5,2.1", "18", "0", "19,7,16,5", "18", "0", "24,13,6", "12",
			"14", "0", "0", "27,18,5", "24,11", "28,18,12,5,3,1,0.25", "11", "8", "23,13.5,9,4.8,21", "20,5", "17",
			"22,10,5,4", "17.5", "10,8", "5", "16,8", "12", "16,3,14", "0", "10", "2,3,4", "21,12,5", "11",
			"7.7,3.7,2.5", "21,9,5", "17,14,8,3", "0", "18", "10,6,5", "6,3.5", "18,7,5", "2,4", "15", "16,8", "20",
			"20,10,5.5,2.1", "10", "21,7", "20,14,10,7", "15", "21,9", "15", "0", "7.5", "25,15,11.1,6", "0",
			"17,16,10,8,7.5,7,5,2,1.5,1", "14.5", "15,10,7", "10,5", "18", "12", "23,8,5", "23,13,6", "11.5,1", "0",
			"19,9,5", "10", "17", "0", "15", "20", "20,10", "7", "20,10", "22,9.5,5", "15", "21,10,4", "8", "14",
			"25,12,6", "7.7,3.7,2.5", "0", "5", "18", "7,10", "12.5", "19,13,7", "18,8,1", "20,14,7", "5", "20,5",
			"0", "22,10", "20", "16,8", "10,8,5", "0", "2", "16" };

	// local name of the VAT of each country
	String[] vatlocalname = { "VAT", "TVSH", "VAT", "VAT", "IGI", "VAT", "IVA", "AAH/\u0531\u0531\u0540", "VAT",
			"GST", "MwSt./USt.", "VAT", "VAT", "Musok/\u09ae\u09c2\u09b8\u0995", "VAT", "VAT", "\u041f\u0414\u0412",
			"BTW/TVA/MWSt", "VAT", "VAT", "IVA", "PDV", "VAT", "IPI/ICMS/ISS", "VAT", "\u0414\u0414\u0421", "VAT",
			"VAT", "VAT", "VAT", "GST/TPS/HST/TVH", "VAT", "VAT", "VAT", "IVA", "\u589e\u503c\u7a0e", "IVA", "VAT",
			"PDV", "VAT", "\u03a6\u03a0\u0391", "DPH", "VAT", "ITBIS", "VAT", "IVA", "IVA", "km", "VAT", "TVA",
			"VAT", "VAT", "MwSt./USt.", "DGhG", "VAT", "\u03a6\u03a0\u0391", "IVA", "VAT", "VAT", "VAT", "\u00c1FA",
			"VSK/VASK", "VAT", "PPN", "VAT", "CBL/VAT", "VAT", "Ma'am", "IVA", "VAT",
			"sh\u014dhizei/\u6d88\u8cbb\u7a0e?", "GST", "GST", "\u049aC\u049a/\u041d\u0414\u0421/VAT", "VAT", "VAT",
			"VAT/\ubd80\uac00\uc138", "VAT", "PVN", "TVA", "MWST", "PVM", "TVA", "VAT", "\u0414\u0414\u0412/DDV",
			"GST", "GST", "VAT", "VAT", "VAT", "IVA", "TVA", "TVA", "VAT", "PDV", "GST", "VAT", "BTW", "GST", "VAT",
			"VAT", "MVA", "VAT", "GST", "VAT", "ITBMS", "IVA", "IGV", "VAT", "PTU/VAT", "IVA", "VAT", "VAT", "TVA",
			"\u041d\u0414\u0421/NDS", "VAT", "VAT", "VAT", "VAT", "\u041f\u0414\u0412/PDV", "GST", "DPH", "DDV",
			"VAT", "IVA", "VAT", "VAT", "VAT", "MWST/TVA/IVA/TPV", "VAT", "\u589e\u503c\u7a05", "VAT", "VAT", "VAT",
			"TVA", "KDV", "\u041f\u0414\u0412/PDV", "VAT", "VAT", "VAT", "IVA", "\u041d\u0414\u0421", "IVA", "GTGT",
			"VAT", "VAT", "VAT" };

	/**
	 * True while the side menu is closed and false while it is open; every open and close path
	 * flips it.
	 */
	boolean animtouchdownok = true;
	/**
	 * Tracks finger speed during one edge gesture; it is obtained on DOWN and recycled on CANCEL.
	 */
	private VelocityTracker mVelocityTracker = null;
	float currentvelocity = 0;
	boolean disableveloc = true;
	boolean veloa = false;
	boolean endclosingslidemove = false;
	boolean velob = false;
	boolean closedstatusmenu = false;
	public String[] menus = { "Fragment1", "Fragment2", "Fragment3", "Fragment4" };
	boolean activateads = true;
	boolean enableads = true;
	/**
	 * Volatile so that a read from another thread sees the value set in onDestroy.
	 */
	private volatile boolean isOnDestroyCalled = false;
	boolean youcanexit = false;
	/**
	 * Set by the first myownbackbutton call that reaches the ads branch; later calls then do
	 * nothing.
	 */
	public boolean okclosead = false;
	/**
	 * True once the rating prompt has been answered (rateit state 2); myownbackbutton then does
	 * not finish the activity itself.
	 */
	public boolean goodtimerad = false;
	/**
	 * Field direction saved for the country, read by setdirectionconverter.
	 */
	int myarrowstateb = 0;
	final Context contextb = this;
	/**
	 * Personalised-ads choice and the flag that asks for the choice dialog, both mirrored in the
	 * preferences by showcustom.
	 */
	boolean personaliazedadsaccept = false;
	boolean boxpersonaliazedadsaccept = false;
	/**
	 * Cleared by showcustom so that onWindowFocusChanged tries the consent dialog only once per
	 * activity instance.
	 */
	boolean onetimeonly = true;
	boolean showeffectpersbox = true;
	boolean showppfeature = true;

	/**
	 * Rebuilds the country-rate row for countryindex. It sets the flag and caption, turns each
	 * comma-separated rate of rates3 into a fraction in txvatz and a radio button whose id is its
	 * index, and checks the saved button. For "20,10,5.5" it makes buttons 0, 1 and 2 with the
	 * fractions 0.2, 0.1 and 0.055. The saved mode and index are read for the country stored under
	 * "numcountry", so callers store the country first.
	 */
	public void listertxvat(int countryindex) {
		paysbtn.setImageResource(imageId[countryindex]);
		selectedcountry.setText(countrynames[countryindex] + " " + selectcountrytxt);
		// a rate list containing letters is replaced by a default list
		if (rates3[countryindex].matches(".*[a-zA-Z]+.*")) {
			rates3[countryindex] = "10,9,8,7,6";
		}
		// A single rate such as "0" gives one button.
		String[] rates = rates3[countryindex].split(",");
		SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
		restoredTextcountry = myprefs.getInt("numcountry", 0);
		// A country whose mode was never stored reads 0 and is treated as country mode with its
		// first rate.
		restoredTextp = myprefs.getInt("numtauxp" + restoredTextcountry, 0);
		int savedrate = myprefs.getInt("datacountryrate" + restoredTextcountry, 0);
		if (restoredTextp == 0) {
			restoredTextp = 2;
			savedrate = 0;
		}
		// One LayoutParams object is shared by every button in the row; setMargins takes pixels.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
		params.setMargins(15, 0, 15, 0);
		// Removing the old buttons first keeps repeated calls, from onCreate, onResume, the
		// country list and the handler, from stacking duplicate buttons.
		countryrategroup.removeAllViews();
		countryratebutton = null;
		for (int index = 0; index < rates.length; index++) {
			// Each text is parsed and divided by 100, so "5.5" becomes 0.055, and an unparseable
			// text becomes 0.
			txvatz[index] = stringtodouble(rates[index]) / 100.0;
			countryratebutton = new RadioButton(this);
			countryratebutton.setId(index);
			countryratebutton.setTextColor(Color.parseColor("#000000"));
			countryratebutton.setText(rates[index] + "%");
			// 5 dp of padding and 50 dp of minimum width in pixels, rounded to the nearest pixel:
			// at density 3 that is 15 px and 150 px.
			int padding = (int) (getResources().getDisplayMetrics().density * 5.0F + 0.5F);
			countryratebutton.setPadding(padding, padding, padding, padding);
			int minwidth = (int) (getResources().getDisplayMetrics().density * 50.0F + 0.5F);
			countryratebutton.setMinWidth(minwidth);
			countryratebutton.setBackgroundResource(R.drawable.null_selector);
			countryratebutton.setGravity(Gravity.CENTER);
			countryratebutton.setButtonDrawable(R.drawable.null_selector2);
			countryratebutton.setLayoutParams(params);
			// The saved button is checked only in country mode; its rate becomes txtva and the
			// net-to-gross conversion runs at once, so the fields match the restored rate.
			if (index == savedrate && restoredTextp == 2) {
				txtva = txvatz[index];
				countryratebutton.setChecked(true);
				httottc(txvatz[index]);
			}
			countryrategroup.addView(countryratebutton);
			// The listener looks up the rate by button id in txvatz at tap time, so it uses
			// whatever rates the last listertxvat call stored.
			countryratebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itvibrates) {
						vibration.vibrate(25);
					}
					((RadioGroup) view.getParent()).check(view.getId());
					int id = view.getId();
					SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
					int mycountry = myprefs.getInt("numcountry", 0);
					txtva = txvatz[id];
					// Clearing the custom-rate group keeps a single checked rate across both rows.
					radioGroup.clearCheck();
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					// Switches this country to country mode and saves the index and the fraction,
					// all under keys that end with the country number.
					editor.putInt("numtauxp" + mycountry, 2);
					editor.putInt("datacountryrate" + mycountry, id);
					putDouble(editor, "currenttxtva" + mycountry, txvatz[id]);
					editor.commit();
					autretauxfixerparoption = true;
					// Reruns the conversion from the field last focused, so the amount being
					// edited stays fixed and the other two follow the new rate.
					if (whichfield == 1) {
						httottc(txvatz[id]);
					} else if (whichfield == 2) {
						ttctoht(txvatz[id]);
					} else if (whichfield == 3) {
						vattottcht(txvatz[id]);
					} else {
						httottc(txvatz[id]);
					}
				}
			});
		}
	}

	/**
	 * Rebuilds the custom-rate row from the comma list stored under "ratesbycountry" plus the
	 * country number. Empty entries are skipped but keep their index, so a button's id always
	 * equals its position in splitb and txvatc. A stored ",5" yields one button, with id 1 and
	 * txvatc[1] = 0.05; an empty list gives no buttons. In custom mode the saved button is checked
	 * and its rate is converted at once.
	 */
	public void getcustomrateslist(int countryindex) {
		SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
		// Splitting an empty string gives one empty entry, so an empty list still has length 1 and
		// produces no button.
		splitb = myprefs.getString("ratesbycountry" + countryindex, "").split(",");
		// Without this growth, a list longer than the array would throw
		// ArrayIndexOutOfBoundsException while it is filled.
		if (txvatc.length < splitb.length) {
			txvatc = new double[splitb.length];
		}
		restoredText = myprefs.getInt("numtaux", 0);
		int mycountry = myprefs.getInt("numcountry", 0);
		restoredTextp = myprefs.getInt("numtauxp" + mycountry, 0);
		// After a deletion this key holds -1, which matches no index, so no custom button is
		// checked.
		int savedrate = myprefs.getInt("datacustomrates" + mycountry, 0);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(context, null);
		params.setMargins(15, 0, 15, 0);
		radioGroup.removeAllViews();
		buttoncustomrate = null;
		for (int index = 0; index < splitb.length; index++) {
			if (splitb[index].length() > 0) {
				txvatc[index] = stringtodouble(splitb[index]) / 100.0;
				buttoncustomrate = new RadioButton(this);
				buttoncustomrate.setId(index);
				buttoncustomrate.setTextColor(Color.parseColor("#000000"));
				buttoncustomrate.setText(splitb[index] + "%");
				float density = getResources().getDisplayMetrics().density;
				int padding = (int) (5.0F * density + 0.5F);
				buttoncustomrate.setPadding(padding, padding, padding, padding);
				buttoncustomrate.setMinWidth((int) (50 * density + 0.5F));
				buttoncustomrate.setBackgroundResource(R.drawable.null_selector);
				buttoncustomrate.setGravity(Gravity.CENTER);
				buttoncustomrate.setButtonDrawable(R.drawable.null_selector2);
				buttoncustomrate.setLayoutParams(params);
				if (index == savedrate && restoredTextp == 1) {
					txtva = txvatc[index];
					httottc(txtva);
					buttoncustomrate.setChecked(true);
				}
				radioGroup.addView(buttoncustomrate);
				// A long press checks the button and then asks whether to delete that rate.
				buttoncustomrate.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View view) {
						((RadioGroup) view.getParent()).check(view.getId());
						final int position = view.getId();
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
									countrynumber = myprefs.getInt("numcountry", 0);
									// The list is reread from storage rather than taken from
									// splitb, and every entry whose text equals the pressed rate
									// is dropped, duplicates included. Removing 7.5 from "5,7.5,8"
									// leaves {5, 8, null}, which is joined as "5,8".
									presplit = myprefs.getString("ratesbycountry" + countrynumber, "").split(",");
									int length = presplit.length;
									String[] remaining = new String[length];
									int count = 0;
									for (int index = 0; index < presplit.length; index++) {
										if (!presplit[index].equals(splitb[position])) {
											remaining[count] = presplit[index];
											count++;
										}
									}
									SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
									StringBuffer buffer = new StringBuffer();
									// Non-null slots are joined, each followed by a comma that the
									// next lines strip; when nothing remains, the joined text is
									// empty and "" is stored.
									for (int index = 0; index < length; index++) {
										if (remaining[index] != null) {
											buffer.append(remaining[index]);
											buffer.append(",");
										}
									}
									String joined = buffer.toString();
									String saved = joined.endsWith(",") ? joined.substring(0, joined.length() - 1) : "";
									editor.putString("ratesbycountry" + countrynumber, saved);
									editor.putInt("datacustomrates" + countrynumber, -1);
									editor.commit();
									// Rebuilding the row drops the deleted button, and the
									// remaining buttons take the ids of their new positions.
									getcustomrateslist(countrynumber);
								}
							}
						};
						new AlertDialog.Builder(context)
								.setMessage(askremoverate + splitb[position] + "%?")
								.setPositiveButton(yesanswer, dialogClickListener)
								.setNegativeButton(noanswer, dialogClickListener).show();
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
				buttoncustomrate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (itvibrates) {
							vibration.vibrate(25);
						}
						// Unchecking the country row keeps a single checked rate in total.
						countryrategroup.clearCheck();
						((RadioGroup) view.getParent()).clearCheck();
						((RadioGroup) view.getParent()).check(view.getId());
						int id = view.getId();
						txtva = txvatc[id];
						SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
						int mycountry = myprefs.getInt("numcountry", 0);
						SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
						// Saves custom mode 1 and the index for this country; numtaux keeps the
						// index under one key shared by all countries.
						editor.putInt("datacustomrates" + mycountry, id);
						editor.putInt("numtauxp" + mycountry, 1);
						editor.putInt("numtaux", id);
						putDouble(editor, "currenttxtva" + mycountry, txvatc[id]);
						editor.commit();
						autretauxfixerparoption = true;
						if (whichfield == 1) {
							httottc(txvatc[id]);
						} else if (whichfield == 2) {
							ttctoht(txvatc[id]);
						} else if (whichfield == 3) {
							vattottcht(txvatc[id]);
						} else {
							httottc(txvatc[id]);
						}
					}
				});
			}
		}
	}

	/**
	 * Builds the screen in an order that matters. The consent update starts first, setContentView
	 * must come before every findViewById, and the layout and arrows follow the orientation. The
	 * saved or detected country must be stored before listertxvat and getcustomrateslist read it,
	 * and rateit runs last so that its prompt covers a fully wired layout.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		hostActivity2 = this;

		ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		// The update runs asynchronously; on success loadForm may show the consent form, and a
		// failure is ignored.
		consentInformation.requestConsentInfoUpdate(this, params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {
						// The consent information state was updated, a form can be loaded.
						loadForm();
					}
				}, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(FormError formError) {
					}
				});

		final int orientation = getResources().getConfiguration().orientation;

		// Landscape uses left and right arrows and the activity_mainb layout; portrait uses down
		// and up arrows and activity_main.
		switch (orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			rightarrow = R.drawable.flechedroite;
			leftarrow = R.drawable.flechegauche;
			myportrait = false;
			setContentView(R.layout.activity_mainb);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			rightarrow = R.drawable.flechebas;
			leftarrow = R.drawable.flechehaut;
			myportrait = true;
			setContentView(R.layout.activity_main);
			break;
		}

		noadsbtn = (ImageButton) findViewById(R.id.removeads);

		SharedPreferences shared4 = getSharedPreferences("mainactivity", MODE_PRIVATE);
		countrynumber = shared4.getInt("numcountry", 0);
		// youenableads stays true until a valid code switches it off.
		enableads = shared4.getBoolean("youenableads", true);

		Log.v("myabnormaladb", "new banner failed");

		// The completion callback is empty, so loading the banner does not wait for
		// initialisation.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Create a new ad view.
		adViewContainer = (FrameLayout) findViewById(R.id.adViewContainer);
		// The banner is created in code so that its unit id can follow the orientation;
		// updatemyads sets its size before the first load.
		adView = new AdView(this);

		if (myportrait) {
			adView.setAdUnitId(getString(R.string.adportrait));
		} else {
			adView.setAdUnitId(getString(R.string.adlandscape));
		}
		adViewContainer.addView(adView);

		// With ads switched off the container is hidden and no ad request is made.
		if (!enableads) {
			try {
				adViewContainer.setVisibility(View.GONE);
			} catch (Exception e) {

			}

		} else {

			Log.v("banner", "activated");

			updatemyads();

		}

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		casetva = (EditText) findViewById(R.id.casetva);
		casettc = (EditText) findViewById(R.id.casettc);
		caseht = (EditText) findViewById(R.id.caseht);
		fleche = (ImageView) findViewById(R.id.imageView1);
		countryrategroup = (RadioGroup) findViewById(R.id.hour_radio_group);

		menumargin = findViewById(R.id.menumargin);

		radioGroup = (RadioGroup) findViewById(R.id.radiogpcustomrates);

		menuIcon = (ImageView) findViewById(R.id.menuIcon);
		ll = (LinearLayout) findViewById(R.id.slider);
		leftpartmenu = (LinearLayout) findViewById(R.id.slider3);
		mysettings = (FrameLayout) findViewById(R.id.mysettings);

		ll2 = (FrameLayout) findViewById(R.id.tinyslider);
		textetx = (TextView) findViewById(R.id.textetx);
		settingsb = (ImageButton) findViewById(R.id.settings);
		customrate = (TextView) findViewById(R.id.customrate);
		texteht = (TextView) findViewById(R.id.texteht);
		textettc = (TextView) findViewById(R.id.textettc);
		vattxt = (TextView) findViewById(R.id.vattxt);
		menu = (ListView) findViewById(R.id.menu);
		resultatformatted = (TextView) findViewById(R.id.resultatformatted);
		resultat = (EditText) findViewById(R.id.resultat);
		shadowview = (FrameLayout) findViewById(R.id.shadow);
		bgcalculator = (TableLayout) findViewById(R.id.bgcalculator);

		vibration = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		mycancel = (Button) findViewById(R.id.mycancel);
		mycancel.setOnClickListener(this);
		// A tap on the personalised-ads line of the privacy panel asks for that choice again.
		findViewById(R.id.tyb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSharedPreferences("mainactivity", MODE_PRIVATE).edit().putBoolean("boxpersonaliazedadsaccept", true).commit();
				showcustom();
			}
		});

		// A long press on the settings button asks for a code and posts it with Volley, as the
		// form field "code", to the code.php path of the address GetCountry.server returns. A
		// reply of exactly "1" stores youenableads as false and hides the banner and the
		// remove-ads button. Any other reply shows an invalid-code toast, and an error only stops
		// the queue.
		settingsb.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Code");

				final EditText input = new EditText(context);

				input.setInputType(InputType.TYPE_CLASS_TEXT);
				builder.setView(input);

				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String m_Text = input.getText().toString();
						RequestQueue requestQueue = Volley.newRequestQueue(context);
						// asks the server whether the code is valid,
						// if yes the ads are removed

						StringRequest stringRequest = new StringRequest(Request.Method.POST, GetCountry.server(context) + "code.php", new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								// A new queue is made for each code and stopped when its single
								// reply or error arrives.
								requestQueue.stop();
								if (response.equals("1")) {
									SharedPreferences shared = getSharedPreferences("mainactivity", MODE_PRIVATE);
									SharedPreferences.Editor editor = shared.edit();
									editor.putBoolean("youenableads", false);
									editor.commit();
									enableads = false;
									adViewContainer.setVisibility(View.GONE);
									noadsbtn.setVisibility(View.GONE);
									Toast.makeText(MainActivity.this, "All ads have just been removed", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(MainActivity.this, "Code invalid", Toast.LENGTH_SHORT).show();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								requestQueue.stop();
							}
						}) {
							@Override
							protected Map<String, String> getParams() {
								// Volley sends these pairs as the form-encoded body of the POST.
								Map<String, String> params = new HashMap<String, String>();
								params.put("code", m_Text);
								return params;
							}
						};
						requestQueue.add(stringRequest);
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.show();

				// Returning true consumes the long press, so the settings click does not run as
				// well.
				return true;
			}
		});

		settingsb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Chooses one of four settings screens by API level and by orientation.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

					Intent intent;
					if (myportrait) {
						intent = new Intent(MainActivity.this, UserSettingActivity.class);
					} else {
						intent = new Intent(MainActivity.this, UserSettingActivitylandscape.class);
					}
					startActivity(intent);

				} else {
					Intent intent;
					if (myportrait) {
						intent = new Intent(MainActivity.this, UserSettingActivityOld.class);
					} else {
						intent = new Intent(MainActivity.this, UserSettingActivityOldlandscape.class);
					}
					startActivity(intent);
				}
				PreferenceManager.getDefaultSharedPreferences(getBaseContext())
						.getString("username", "NA");

			}
		});
		menumargin.setClickable(true);

		// The margin strip and the menu icon both toggle the side menu.
		menumargin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openandclosemenu();
			}
		});

		menuIcon.setClickable(true);
		menuIcon.bringToFront();
		menuIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openandclosemenu();
			}
		});

		// Copies the formatted result to the clipboard; below API 11 the older clipboard class is
		// used. Returning false lets the default long-press handling continue.
		resultatformatted.setOnLongClickListener(new View.OnLongClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onLongClick(View v) {

				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(resultatformatted.getText().toString());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData.newPlainText("VATcalcresult", resultatformatted.getText().toString());
					clipboard.setPrimaryClip(clip);
				}

				Toast.makeText(getApplicationContext(), resultcopied, Toast.LENGTH_SHORT).show();
				if (itvibrates) {
					vibration.vibrate(150);
				}

				return false;
			}
		});

		llc = (RelativeLayout) findViewById(R.id.principal0);

		llb = findViewById(R.id.changebgbytrans);
		myLayout = (LinearLayout) findViewById(R.id.principal);
		menuedge = findViewById(R.id.menuedge);

		menu.setVisibility(View.GONE);

		animRight = AnimationUtils
				.loadAnimation(this, R.anim.right);
		animLeft = AnimationUtils.loadAnimation(this,
				R.anim.left);
		// The background of llb must be a TransitionDrawable, or this cast throws.
		transition = (TransitionDrawable) llb.getBackground();

		// The screen size in pixels sets the menu geometry: the sliding menu is treated as being
		// as wide as the screen.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();

		try {
			// API 13 or higher
			display.getSize(size);
		} catch (java.lang.NoSuchMethodError ignore) {
			// API 12 or lower
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		widthslidemenu = size.x;
		heightslidemenu = size.y;

		// 20 dp of the menu stays visible while it is closed: at density 3 that is 60 px, so on a
		// 1080 px screen ll sits at x -1020 and ll2 fully off screen at -1080.
		widthgetmenu = Resources.getSystem().getDisplayMetrics().density * 20;
		startpositionshadow = -widthslidemenu + widthgetmenu;
		// only a thin strip of the menu stays visible
		ll.setX(startpositionshadow);
		ll2.setX(-widthslidemenu);

		resultat.setOnLongClickListener(new View.OnLongClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onLongClick(View v) {

				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(resultat.getText().toString());
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData.newPlainText("VATcalcresult", resultat.getText().toString());
					clipboard.setPrimaryClip(clip);
				}

				Toast.makeText(getApplicationContext(), resultcopied, Toast.LENGTH_SHORT).show();
				if (itvibrates) {
					vibration.vibrate(150);
				}

				return false;
			}
		});

		selectedcountry = (TextView) findViewById(R.id.visitorRun2s);
		defilementtaux = (HorizontalScrollView) findViewById(R.id.hour_scroll_view);
		defilementtauxb = (HorizontalScrollView) findViewById(R.id.scrollviewcustomrates);

		// Drives the slide-in menu from its edge strip. DOWN starts a velocity tracker and pulls a
		// closed menu out to a peek position; MOVE drags the menu with the finger while dimming
		// the screen and sliding the icon; UP opens or closes it by speed or by release position.
		menuedge.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				int pointerId = event.getPointerId(event.getActionIndex());

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					menu.setVisibility(View.VISIBLE);
					// The peek is 70 dp: at density 3, 210 px, so a closed menu jumps to x -870 on
					// a 1080 px screen.
					widthgetmenu2px = Resources.getSystem().getDisplayMetrics().density * 70;
					isOnClick = true;
					if (mVelocityTracker == null) {
						// Retrieve a new VelocityTracker object to watch
						// the velocity of a motion.
						mVelocityTracker = VelocityTracker.obtain();
					} else {
						// Reset the velocity tracker back to its initial
						// state.
						mVelocityTracker.clear();
					}
					// Add a user's movement to the tracker.
					mVelocityTracker.addMovement(event);
					x1b = event.getRawX();
					x1 = event.getX();

					// dX is the offset between ll's left edge and the finger, so that MOVE can
					// place ll at rawX + dX and keep the same grip.
					dX = ll.getX() - event.getRawX();

					shadowview.setBackgroundColor(Color.BLACK);
					// Only a closed menu peeks out; an open one keeps its current shadow.
					if (animtouchdownok) {
						shadowview.setAlpha(0);
						ll.animate().x(-widthslidemenu + widthgetmenu2px).setDuration(200).start();

						closetinypart = true;
					} else {
						shadowview.setAlpha(shadowview.getAlpha());
					}

					jumpmenu = true;
					// Fraction of the screen width by which ll is still hidden, and the matching
					// icon shift.
					currentopacity = Math.abs(ll.getX()
							/ widthslidemenu);
					currentmenuiconpos = currentopacity * halficon;

					Log.i("checkll2", String.valueOf(currentmenuiconpos));

					if (!animtouchdownok) {
						Log.i("setx", String.valueOf(menuIcon.getX()));
						Log.i("setx", "ok");
						Log.i("setx", String.valueOf(menuIcon.getX()));
					}

					break;
				}

				case MotionEvent.ACTION_MOVE: {

					// Example: ll at x -540 on a 1080 px screen gives 1 - 0.5 = 0.5, so the icon
					// shifts left by half of halficon and the shadow alpha becomes 0.35.
					currentopacity = Math.abs(ll.getX()
							/ widthslidemenu);
					// opacity grows from 0 as the menu opens
					currentopacity = 1 - currentopacity;
					currentpercent = currentopacity;
					currentmenuiconpos = currentpercent * halficon;

					if (animtouchdownok) {
						menuIcon.animate().x(-currentmenuiconpos)
								.setDuration(0).start();
					} else {
						menuIcon.animate().x(-currentmenuiconpos)
						.setDuration(0).start();
					}

					// the shadow reaches at most 70% opacity
					currentopacity = (currentopacity * 70) / 100;

					shadowview.setAlpha(currentopacity);

					// Once the finger passes the visible strip plus ll's offset, ll2 is parked off
					// screen again, and only once per gesture.
					if (closetinypart && Math.abs(event.getRawX())
							>= Math.abs(widthgetmenu) + Math.abs(ll.getX())) {
						closetinypart = false;
						ll2.setX(-widthslidemenu);
					}

					// Dragging starts only after rawX + x1b reaches the peek width; zeroing that
					// width lets every later MOVE follow the finger. ll is never placed right of x
					// 0.
					if (event.getRawX() + x1b >= widthgetmenu2px) {

						widthgetmenu2px = 0;

						if (ll.getX() <= 0) {
							ll.animate().x(event.getRawX() + dX).setDuration(0).start();
						}
					}

					mVelocityTracker.addMovement(event);

					convertPixelsToDp(Math.abs(x1) - Math.abs(event.getRawX()), context);
					// A move of more than MIN_DISTANCE dp from the down point turns the gesture
					// from a tap into a drag.
					if (isOnClick && Math.abs(convertPixelsToDp(Math.abs(x1)
							- Math.abs(event.getRawX()), context)) > MIN_DISTANCE) {
						isOnClick = false;
					}

					break;
				}
				case MotionEvent.ACTION_UP: {
					Log.i("percent", String.valueOf(currentpercent));

					// The unit 1000 gives pixels per second; the absolute speed is then converted
					// to dp per second and compared with 200.
					mVelocityTracker.computeCurrentVelocity(1000);

					x2 = event.getX();
					dX = event.getRawX();

					// get current velocity in pixel/second
					currentvelocity = VelocityTrackerCompat.getXVelocity(mVelocityTracker, pointerId);
					float realvelocity = VelocityTrackerCompat.getXVelocity(mVelocityTracker, pointerId);
					currentvelocity = Math.abs(currentvelocity);
					// convert currentvelocity in dp
					currentvelocity = convertPixelsToDp(currentvelocity, context);
					// a tap on an open menu closes it
					if (isOnClick && !animtouchdownok) {
						// Forcing a leftward speed of 201 makes the close branch below handle the
						// tap.
						realvelocity = -1;
						currentvelocity = 201;
					}

					if (currentvelocity > 200 && animtouchdownok && realvelocity >= 0) {
						// fast swipe to the right: open the menu
						animtouchdownok = false;
						// The open position is the screen width minus ll's laid-out right edge;
						// for an ll laid out from 0 and as wide as the screen this is 0, fully
						// open.
						float ax = (widthslidemenu) - ll.getRight();

						shadowview.setAlpha(shadowview.getAlpha());
						shadowview.animate().setDuration(400).alpha(0.7f).start();

						ll.animate().x(ax).setDuration(400).start();

						// While the menu is open the icon moves left by half its width, and it
						// returns to 0 when the menu closes.
						openstate(menuIcon.getX(), -halficon);
						Log.i("iconmenustep", "1;" + String.valueOf(currentmenuiconpos));

					} else if (currentvelocity > 200 && !animtouchdownok && realvelocity < 0) {
						// fast swipe to the left: close the menu
						Log.i("iconmenustep", "2");
						openstate(menuIcon.getX(), 0);

						shadowview.setAlpha(shadowview.getAlpha());
						shadowview.animate().setDuration(400).alpha(0f).start();

						animtouchdownok = true;

						float ax = -widthslidemenu + widthgetmenu;
						ll.animate().x(ax).setDuration(400).start();

					} else {
						Log.i("iconmenustep", "3");

						// slow move: open or close depending on the released position
						float finalwidth = Math.abs(widthslidemenu / 2);
						// rawX minus the event's x inside menuedge is menuedge's left offset on
						// screen. At or beyond half the screen width the menu opens, and short of
						// it the menu closes; on a 1080 px screen an offset of 540 opens it.
						float finalvalue = Math.abs(dX - x2);

						if (finalvalue >= finalwidth) {
							openstate(menuIcon.getX(), -halficon);

							animtouchdownok = false;

							float ax = (widthslidemenu) - ll.getRight();

							ll.animate().x(ax).setDuration(400).start();

							shadowview.setAlpha(shadowview.getAlpha());
							shadowview.animate().setDuration(400).alpha(0.7f).start();

						}

						if (finalvalue < finalwidth) {

							openstate(menuIcon.getX(), 0);

							Log.i("iconmenustep", String.valueOf(menuIcon.getX()) + ";" + String.valueOf(halficon - currentmenuiconpos + ";" + String.valueOf(currentmenuiconpos)));

							shadowview.setAlpha(shadowview.getAlpha());
							shadowview.animate().setDuration(400).alpha(0f).start();
							animtouchdownok = true;

							float ax = -widthslidemenu + widthgetmenu;
							// The listener is cleared when the animation ends because a
							// ViewPropertyAnimator keeps its listener for later animations of ll.
							ll.animate().x(ax).setDuration(400).setListener(new Animator.AnimatorListener() {

								@Override
								public void onAnimationCancel(Animator arg0) {
								}

								@Override
								public void onAnimationEnd(Animator arg0) {
									ll.animate().setListener(null);
								}

								@Override
								public void onAnimationRepeat(Animator arg0) {
								}

								@Override
								public void onAnimationStart(Animator arg0) {
								}

							});

						}

					}

					break;
				}
				case MotionEvent.ACTION_CANCEL:
					// Return a VelocityTracker object back to be re-used by
					// others.
					if (mVelocityTracker != null) {
						try {
							// Nulling the tracker after recycling makes the next DOWN obtain a
							// fresh one.
							mVelocityTracker.recycle();
							mVelocityTracker = null;
						} catch (Exception e) {

						}
					}

					break;
				}

				// Returning true keeps the MOVE and UP events of the gesture coming to this
				// listener.
				return true;
			}
		});

		// Focuses the field saved for the country and sets the arrow; the focus listeners are
		// attached later, so this fires no conversion.
		this.setdirectionconverter();

		SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
		countrynumber = myprefs.getInt("numcountry", 0);
		Log.v("1305", String.valueOf(countrynumber));

		Log.v("0513", "1");

		// Detection runs only while no country is stored; country 0 is a real country too.
		if (!myprefs.contains("numcountry")) {
			// no country saved yet: detect it from the SIM, then from the locale
			Log.v("0513", "2");

			// An empty ISO code, as when no SIM is present, is not in countrycode, so the locale's
			// country is tried next.
			TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String countryb = mTelephonyMgr.getSimCountryIso();
			// Locale.ENGLISH keeps the lowercasing independent of the device language.
			countryb = countryb.toLowerCase(Locale.ENGLISH);
			int mydefaultdetectedcountrynumberb = Arrays.asList(countrycode).indexOf(countryb);

			// Only -1 is not found; index 0 is Afghanistan.
			if (mydefaultdetectedcountrynumberb >= 0) {

				Log.v("0513", "3");

				SharedPreferences.Editor myeditor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();

				myeditor.putInt("numcountry", mydefaultdetectedcountrynumberb);
				myeditor.commit();

				countrynumber = getSharedPreferences("mainactivity", MODE_PRIVATE).getInt("numcountry", 0);

			} else {

				String country = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
				int mylocalecountrynumber = Arrays.asList(countrycode).indexOf(country);

				Log.v("0513", "4");

				if (mylocalecountrynumber >= 0) {

					Log.v("0513", "5");
					SharedPreferences.Editor myeditor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					myeditor.putInt("numcountry", mylocalecountrynumber);
					myeditor.commit();

					countrynumber = getSharedPreferences("mainactivity", MODE_PRIVATE).getInt("numcountry", 0);
				}
			}

			// The number stored at startup; the handler acts only when a later code maps to a
			// different country.
			othercountrynumber = countrynumber;
			// Created on the UI thread inside onCreate, so its messages are handled there and may
			// touch views.
			mHandlerb = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					// country code found from the IP address
					String varretour = msg.getData().getString(
							"countrycodefromip");

					// The handler reads the code from the "countrycodefromip" key. It acts only
					// when both GetCountry flags are set and the code maps to a country (not -1).
					if (GetCountry.countrycodebyip && GetCountry.validcountry) {

						// The code from the message is matched as is against countrycode, so it
						// must already be lowercase.
						int mydefaultdetectedcountrynumberb = Arrays.asList(countrycode).indexOf(varretour);

						if (mydefaultdetectedcountrynumberb >= 0 && othercountrynumber != mydefaultdetectedcountrynumberb) {
							SharedPreferences.Editor myeditor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();

							myeditor.putInt("numcountry", mydefaultdetectedcountrynumberb);
							myeditor.commit();

							SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
							countrynumber = myprefs.getInt("numcountry", 0);
							Log.v("1305", "b" + countrynumber);

							// Relisting shows the new country's rate buttons without a restart.
							listertxvat(countrynumber);

						}

					}
				}
			};
			// started once the handler exists, so that its answer always finds it
			GetCountry myrun1 = new GetCountry();
			myrun1.start();

		}
		// httottcactif records, per country, the direction used by the last conversion.
		httottcok = myprefs.getBoolean("httottcactif" + countrynumber, true);

		lstitems = (ListView) findViewById(R.id.lstitems);

		// listertxvat, getcustomrateslist and the dialogs build views with context, so it is set
		// before their first calls below.
		context = this;

		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				if (itvibrates) {
					vibration.vibrate(25);
				}

				// The menu closes first, and the chosen action runs only when the close animation
				// ends.
				openstate(menuIcon.getX(), 0);

				shadowview.setAlpha(shadowview.getAlpha());
				shadowview.animate().setDuration(400).alpha(0f).start();

				animtouchdownok = true;

				float ax = -widthslidemenu + widthgetmenu;
				ll.animate().x(ax).setDuration(400)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationCancel(Animator arg0) {

							}

							@Override
							public void onAnimationEnd(Animator arg0) {
								// Positions follow catname: 0 opens the settings screen for the
								// API level and orientation, while 1 and 2 both open the store
								// listing, trying the market scheme first and the web page when no
								// app handles it.
								switch (position) {
								case 0: {
									Intent intent;
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
										if (myportrait) {
											intent = new Intent(MainActivity.this, UserSettingActivity.class);
										} else {
											intent = new Intent(MainActivity.this, UserSettingActivitylandscape.class);
										}
										startActivity(intent);
									} else {
										if (myportrait) {
											intent = new Intent(MainActivity.this, UserSettingActivityOld.class);
										} else {
											intent = new Intent(MainActivity.this, UserSettingActivityOldlandscape.class);
										}
										startActivity(intent);
									}
									PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("username", "NA");
									// Cleared so that later animations of ll do not run this
									// action again.
									ll.animate().setListener(null);
									break;
								}
								case 1: {
									Intent remarket = new Intent(Intent.ACTION_VIEW);
									remarket.setData(Uri.parse("market://details?id=" + getPackageName()));
									if (!MyStartActivity(remarket)) {
										remarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
										MyStartActivity(remarket);
									}
									ll.animate().setListener(null);
									break;
								}
								case 2: {
									Intent remarket = new Intent(Intent.ACTION_VIEW);
									remarket.setData(Uri.parse("market://details?id=" + getPackageName()));
									if (!MyStartActivity(remarket)) {
										remarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
										MyStartActivity(remarket);
									}
									ll.animate().setListener(null);
								}
								}
							}

							@Override
							public void onAnimationRepeat(Animator arg0) {

							}

							@Override
							public void onAnimationStart(Animator arg0) {

							}

						});

			}
		});

		CustomList adapter = new CustomList(MainActivity.this, countrynames, imageId);
		lstitems = (ListView) findViewById(R.id.lstitems);
		lstitems.setAdapter(adapter);

		// Choosing a country saves it, restores that country's own amounts and rate, and rebuilds
		// both rate rows. listertxvat runs before setlanguage, so restoredTextcountry already
		// names the new country when the labels pick its VAT name.
		lstitems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				if (itvibrates) {
					vibration.vibrate(25);
				}

				final SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
				final int previouscountry = myprefs.getInt("numcountry", 0);
				final int previouscountryrate = myprefs.getInt("datacountryrate" + previouscountry, 0);

				SharedPreferences shared2 = getSharedPreferences("mainactivity", MODE_PRIVATE);
				SharedPreferences.Editor editor = shared2.edit();
				editor.putInt("numcountry", position);
				editor.putInt("datacountryrate" + previouscountry, previouscountryrate);
				editor.commit();

				SharedPreferences myprefs2 = getSharedPreferences("mainactivity", MODE_PRIVATE);
				countrynumber = myprefs2.getInt("numcountry", 0);

				// Amounts are kept per country, so switching back later shows what was typed
				// there.
				restoredamountht = myprefs2.getString("casemontantht" + countrynumber, "");
				restoredamountttc = myprefs2.getString("casemontantttc" + countrynumber, "");
				restoreamounttva = myprefs2.getString("casemontanttva" + countrynumber, "");
				restoreamounttva = myprefs2.getString("casemontanttva" + countrynumber, "");
				currentvatrate = getDouble(myprefs2, "currenttxtva" + countrynumber, 0);

				casettc.setText(restoredamountttc);
				caseht.setText(restoredamountht);
				casetva.setText(restoreamounttva);

				setdirectionconverter();

				// A country never given a rate reads 0, and the first entry of txvatz is used
				// instead.
				if (currentvatrate == 0) {
					txtva = txvatz[0];
				} else {
					txtva = currentvatrate;
				}

				// In country mode this call replaces txtva with the saved rate of the new country
				// and converts at once.
				listertxvat(position);

				getcustomrateslist(position);

				afficherpays(false);

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				String myselectlang = prefs.getString("langchoice", "1");

				defaultlang = setlanguage(Integer.valueOf(myselectlang));

				scrollingto();

				SharedPreferences.Editor editor3 = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
				// The rate in effect after the rows are rebuilt is saved for the new country.
				putDouble(editor3, "currenttxtva" + countrynumber, txtva);
				editor3.commit();

				autretauxfixerparoption = true;
			}
		});

		casehtactive = true;
		btneffacer = (ImageButton) findViewById(R.id.button1);
		calcttc = (ImageButton) findViewById(R.id.calcttc);
		calcttc.setOnClickListener(this);
		calcvat = (ImageButton) findViewById(R.id.calcvat);
		calcvat.setOnClickListener(this);
		addrate = (Button) findViewById(R.id.addrate);
		addrate.setOnClickListener(this);
		paysbtn = (ImageButton) findViewById(R.id.paysbtn);
		paysbtn.setOnClickListener(this);
		calcht = (ImageButton) findViewById(R.id.calcht);
		calcht.setOnClickListener(this);
		btnfermer = (Button) findViewById(R.id.btnfermer);

		monamont = (TableLayout) findViewById(R.id.tableLayout1);

		panneaucache = (ViewGroup) findViewById(R.id.panneaucache);
		// Both pop-up panels start hidden; the calculator opens through afficherfenetrecalc and
		// the country picker through afficherpays.
		panneaucache.setVisibility(View.INVISIBLE);

		context = this;
		bclear = false;

		panneaucache2 = (ViewGroup) findViewById(R.id.panneaucache2);
		panneaucache2.setVisibility(View.INVISIBLE);

		numpays = myprefs.getInt("numcountry", 0);
		restoredTextp = 0;
		restoredTextp = myprefs.getInt("numtauxp" + numpays, 0);

		restoredtxperso = myprefs.getString("txperso", "");
		// putDouble stores currenttxtva as long bits; a missing key reads as 0.0.
		txtva = getDouble(myprefs, "currenttxtva" + numpays, 0);

		restoredamountht = myprefs.getString("casemontantht" + numpays, "");
		restoredamountttc = myprefs.getString("casemontantttc" + numpays, "");
		restoreamounttva = myprefs.getString("casemontanttva" + numpays, "");

		// The text is restored before the text watchers are attached, so setting it neither
		// recomputes nor saves anything.
		casettc.setText(restoredamountttc);
		caseht.setText(restoredamountht);
		casetva.setText(restoreamounttva);

		// cursor at the end of each field
		caseht.setSelection(caseht.getText().length());
		casetva.setSelection(casetva.getText().length());
		casettc.setSelection(casettc.getText().length());

		// The custom row is built first and then the country row; each checks and converts only in
		// its own mode, so the row matching the saved mode sets txtva.
		getcustomrateslist(numpays);
		listertxvat(numpays);

		clear = (Button) findViewById(R.id.clear);
		clear.setOnLongClickListener(this);

		zero = (Button) findViewById(R.id.zero);
		un = (Button) findViewById(R.id.un);
		deux = (Button) findViewById(R.id.deux);
		trois = (Button) findViewById(R.id.trois);
		quatre = (Button) findViewById(R.id.quatre);
		cinq = (Button) findViewById(R.id.cinq);
		six = (Button) findViewById(R.id.six);
		sept = (Button) findViewById(R.id.sept);
		huit = (Button) findViewById(R.id.huit);
		neuf = (Button) findViewById(R.id.neuf);
		plus = (Button) findViewById(R.id.plus);
		moins = (Button) findViewById(R.id.moins);
		fois = (Button) findViewById(R.id.fois);
		diviser = (Button) findViewById(R.id.diviser);
		egal = (Button) findViewById(R.id.egal);
		virgule = (Button) findViewById(R.id.virgule);
		parantheseouverte = (Button) findViewById(R.id.parentheseouverte);
		paranthesefermee = (Button) findViewById(R.id.parenthesefermee);
		pourcentage = (Button) findViewById(R.id.pourcentage);

		zero.setOnClickListener(this);
		un.setOnClickListener(this);
		deux.setOnClickListener(this);
		trois.setOnClickListener(this);
		quatre.setOnClickListener(this);
		cinq.setOnClickListener(this);
		six.setOnClickListener(this);
		sept.setOnClickListener(this);
		huit.setOnClickListener(this);
		neuf.setOnClickListener(this);
		plus.setOnClickListener(this);
		moins.setOnClickListener(this);
		fois.setOnClickListener(this);
		diviser.setOnClickListener(this);
		parantheseouverte.setOnClickListener(this);
		paranthesefermee.setOnClickListener(this);
		virgule.setOnClickListener(this);
		egal.setOnClickListener(this);
		clear.setOnClickListener(this);
		pourcentage.setOnClickListener(this);
		// TYPE_NULL keeps the soft keyboard away; the calculator keys write into this field.
		resultat.setInputType(InputType.TYPE_NULL);

		btnfermer = (Button) findViewById(R.id.btnfermer);
		btnfermer.setOnClickListener(this);

		// Empties the three fields and their stored amounts for the current country.
		btneffacer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (itvibrates) {
					vibration.vibrate(25);
				}

				casetva.setText("");
				casettc.setText("");
				caseht.setText("");

				SharedPreferences myprefs4 = getSharedPreferences("mainactivity", MODE_PRIVATE);
				countrynumber = myprefs4.getInt("numcountry", 0);

				SharedPreferences.Editor editor4 = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();

				String empty = "";
				editor4.putString("casemontantttc" + countrynumber, empty);
				editor4.putString("casemontantht" + countrynumber, empty);
				editor4.putString("casemontanttva" + countrynumber, empty);
				editor4.commit();

			}
		});

		// Focusing a field sets the direction used by rate taps, saves it for the country, hides
		// the side menu list and recomputes the other fields.
		caseht.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					Log.v("whicfocus", "ht 1");
					httottc(txtva);
					fleche.setImageResource(rightarrow);
					whichfield = 1;
					savecountryconvertdirection(whichfield);
					menu.setVisibility(View.GONE);
				}
			}
		});
		casettc.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					Log.v("whicfocus", "ttc 1");
					whichfield = 2;
					savecountryconvertdirection(whichfield);
					menu.setVisibility(View.GONE);
					ttctoht(txtva);
					fleche.setImageResource(leftarrow);
				}
			}
		});

		casetva.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					Log.v("whicfocus", "vat 1");

					menu.setVisibility(View.GONE);

					whichfield = 3;
					savecountryconvertdirection(whichfield);
					ttctoht(txtva);
					fleche.setImageResource(rightarrow);
				}
			}
		});

		// Each watcher acts only while its own field has focus. The conversions set the text of
		// the other two fields, and this check keeps those writes from starting conversions of
		// their own.
		this.caseht.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {

				// Any edit of an amount moves the rating state from 0 to 1, so rateit shows its
				// box on the next start.
				SharedPreferences triggerrate = getSharedPreferences("mainactivity", MODE_PRIVATE);
				int triggerratevar = triggerrate.getInt("rateit", 0);

				// 0: rating box not asked yet, 1: show it on next start
				if (triggerratevar == 0) {
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					editor.putInt("rateit", 1);
					editor.commit();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (caseht.hasFocus()) {
					autretauxfixerparoption = true;
					httottcok = true;
					menu.setVisibility(View.GONE);
					httottc(txtva);
				}

			}
		});

		this.casetva.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {

				SharedPreferences triggerrate = getSharedPreferences("mainactivity", MODE_PRIVATE);
				int triggerratevar = triggerrate.getInt("rateit", 0);

				if (triggerratevar == 0) {
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					editor.putInt("rateit", 1);
					editor.commit();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (casetva.hasFocus()) {
					autretauxfixerparoption = true;
					vattottcht(txtva);
				}

			}
		});

		this.casettc.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				SharedPreferences triggerrate = getSharedPreferences("mainactivity", MODE_PRIVATE);
				int triggerratevar = triggerrate.getInt("rateit", 0);

				if (triggerratevar == 0) {
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					editor.putInt("rateit", 1);
					editor.commit();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (casettc.hasFocus()) {
					autretauxfixerparoption = true;
					// Marks that the last edit went from gross to net.
					httottcok = false;
					ttctoht(txtva);
				}

			}
		});

		rateit();

	}

	/**
	 * Handles the views registered with this: the three calculator openers, the rate and country
	 * buttons, and the keypad, whose keys build an expression text in resultat that egal
	 * evaluates.
	 */
	@Override
	public void onClick(View v) {

		// findViewById also matches the view's own id, so mymainbox is the panel itself.
		FrameLayout mymainbox = (FrameLayout) panneaucache
				.findViewById(R.id.panneaucache);

		switch (v.getId()) {

		case R.id.calcht:
			if (itvibrates) {
				vibration.vibrate(25);
			}
			// Each field opens the calculator in its own colour; the number passed is the target
			// field.
			mymainbox.setBackgroundColor(Color.parseColor("#73e4587b"));
			bgcalculator.setBackgroundColor(Color.parseColor("#73e4587b"));

			afficherfenetrecalc(1);
			break;

		case R.id.calcttc:
			if (itvibrates) {
				vibration.vibrate(25);
			}
			bgcalculator.setBackgroundColor(Color.parseColor("#00a199"));
			mymainbox.setBackgroundColor(Color.parseColor("#7300a199"));

			afficherfenetrecalc(2);

			break;

		case R.id.calcvat:
			if (itvibrates) {
				vibration.vibrate(25);
			}
			bgcalculator.setBackgroundColor(Color.parseColor("#326295"));
			mymainbox.setBackgroundColor(Color.parseColor("#7352a3f6"));

			afficherfenetrecalc(3);

			break;

		case R.id.mycancel:
			mysettings.setVisibility(View.GONE);

			break;

		case R.id.addrate:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			bgcalculator.setBackgroundColor(Color.parseColor("#52a3f6"));
			mymainbox.setBackgroundColor(Color.parseColor("#7352a3f6"));
			showaddratebox();

			break;

		case R.id.btnfermer: {
			// Closing slides the panel down, restores the banner and the disabled main views, and
			// then evaluates once more with activercalcul set, so that egal writes the result into
			// the field that opened the panel.
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.versbas);
			panneaucache.startAnimation(animation);
			panneaucache.setVisibility(View.INVISIBLE);

			if (enableads) {
				adViewContainer.setVisibility(View.VISIBLE);
			}

			if (itvibrates) {
				vibration.vibrate(25);
			}

			activeViewElements(myLayout);
			// the result of the calculator is sent back to the field
			activercalcul = true;
			egal.performClick();

			// Emptied after the hand-off, so the next opening starts from that field's value.
			resultat.setText("");
			resultatformatted.setText("");

			break;
		}

		case R.id.clear: {

			if (itvibrates) {
				vibration.vibrate(25);
			}

			// Removes the last character, so "12+3" becomes "12+"; after an error, bclear makes
			// the key wipe the whole text instead.
			String inputrest = resultat.getText().toString().trim();
			int strln = inputrest.length();
			if (strln != 0 && !bclear) {
				String chaineenlev = inputrest.substring(0, inputrest.length() - 1);
				resultat.setText(chaineenlev);

				resultatformatted.setText(resultat.getText().toString().trim());
				int position = resultat.getText().length();
				resultat.setSelection(position);
			} else {
				resultat.setText("");
				resultatformatted.setText("");
				bclear = false;
			}

			break;
		}

		case R.id.egal: {
			if (itvibrates) {
				vibration.vibrate(100);
			}

			// Converts the display symbols into what DoubleEvaluator parses: x to *, ÷ to / and %
			// to /100, so "200x5%" becomes "200*5/100" and gives 10. An empty expression is left
			// untouched.
			String input = resultat.getText().toString();
			if (!input.equals("")) {

				try {

					input = input.replace("x", "*");
					input = input.replace("÷", "/");
					input = input.replace("%", "/100");

					DoubleEvaluator d = new DoubleEvaluator();
					double result3 = d.evaluate(input);

					result3 = round(result3, 10);

					// toPlainString avoids exponent notation, and a whole result such as 12.0
					// loses its ".0" to show "12".
					String rewriteinttobig = BigDecimal.valueOf(result3)
							.toPlainString();

					if (rewriteinttobig
							.substring(rewriteinttobig.length() - 2).equals(
									".0")) {
						rewriteinttobig = rewriteinttobig.substring(0,
								rewriteinttobig.length() - 2);
					}

					resultatformatted.setText(formatmyresult(result3, getpos1,
							getpos2, getpos3, getpos4));
					resultat.setText(rewriteinttobig);

					// Only a close of the panel sends the result on, rounded to decqty places, to
					// the field named by estcecaseht. Focusing that field first lets its text
					// watcher run the conversion for the new text.
					if (activercalcul) {

						String myresulttextenv = BigDecimal
								.valueOf(round(result3, decqty)).toPlainString();
						if (myresulttextenv.substring(
								myresulttextenv.length() - 2).equals(".0")) {
							myresulttextenv = myresulttextenv.substring(0,
									myresulttextenv.length() - 2);
						}

						countrynumber = getSharedPreferences("mainactivity",
								MODE_PRIVATE).getInt("numcountry", 0);

						activercalcul = false;

						menu.setVisibility(View.GONE);

						if (estcecaseht == 1) {
							caseht.requestFocus();
							caseht.setText(myresulttextenv);
							int position = caseht.getText().length();
							caseht.setSelection(position);

						} else if (estcecaseht == 2) {
							casettc.requestFocus();
							casettc.setText(myresulttextenv);
							int position = casettc.getText().length();
							casettc.setSelection(position);

						} else if (estcecaseht == 3) {
							casetva.requestFocus();
							casetva.setText(myresulttextenv);
							int position = casetva.getText().length();
							casetva.setSelection(position);

						}

					}

					int position = resultat.getText().length();
					resultat.setSelection(position);

				} catch (Exception e) {
					// Any parse or evaluation failure shows this text and sets bclear, so the next
					// clear-key tap wipes it.
					resultat.setText("Erreur de saisie");
					resultatformatted.setText("Erreur de saisie");

					int position = resultat.getText().length();
					resultat.setSelection(position);

					bclear = true;

				}

			}
			break;
		}

		// % is kept as typed and is turned into /100 only when the expression is evaluated.
		case R.id.pourcentage:

			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("%");

			break;

		// Digit and operator keys only append text to resultat; nothing is parsed until egal.
		case R.id.zero:

			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("0");
			break;

		case R.id.un:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("1");
			break;

		case R.id.deux:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("2");
			break;

		case R.id.trois:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("3");
			break;

		case R.id.quatre:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("4");
			break;

		case R.id.cinq:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("5");
			break;

		case R.id.six:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("6");
			break;

		case R.id.sept:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("7");
			break;

		case R.id.huit:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("8");
			break;

		case R.id.neuf:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("9");
			break;

		case R.id.plus:

			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("+");
			break;

		case R.id.diviser:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("÷");
			break;

		case R.id.fois:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("x");
			break;

		case R.id.moins:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("-");
			break;

		case R.id.parentheseouverte:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append("(");
			break;

		case R.id.parenthesefermee:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			resultat.append(")");
			break;

		case R.id.virgule:
			if (itvibrates) {
				vibration.vibrate(25);
			}

			// A dot is appended because it is the decimal separator that DoubleEvaluator and
			// Double.parseDouble accept.
			resultat.append(".");
			break;

		case R.id.paysbtn:
			if (itvibrates) {
				vibration.vibrate(25);
			}
			// Opens the country picker over a tinted main box.
			mymainbox.setBackgroundColor(Color.parseColor("#73FF717E"));
			afficherpays(true);

			break;

		default:
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Returns 0 for null, empty or unparseable text through stringtodouble; a comma decimal such
	 * as "12,5" also gives 0.
	 */
	public static double parseDoubleSafely(String s) {
		double parsed = 0d;
		try {
			parsed = stringtodouble(s);
		} catch (NullPointerException e) {
			// do nothing
		} catch (NumberFormatException e) {
			// do nothing either
		}
		return parsed;
	}

	/**
	 * Splits the gross amount: net = gross / (1 + rate) and VAT = gross - net, each rounded to
	 * decqty places, so 120 at 0.2 gives 100 and 20. A result of 0 leaves its field empty. It
	 * writes the net and VAT fields, saves all three amounts for the country and stores
	 * httottcactif as false.
	 */
	protected void ttctoht(double txtva) {

		SharedPreferences shared5 = getSharedPreferences("mainactivity",
				MODE_PRIVATE);
		countrynumber = shared5.getInt("numcountry", 0);

		nf = NumberFormat.getInstance(Locale.FRENCH);

		casehtactive = false;
		double casettcinarray = parseDoubleSafely(casettc.getText().toString());

		// net amount from the gross amount
		double newtxtva = casettcinarray / (txtva + 1);
		// The VAT is taken from the unrounded net, and each value is then rounded on its own.
		double montanttva2 = casettcinarray - newtxtva;

		montanttva = round(montanttva2, decqty);

		String rewriteinttobig2 = BigDecimal.valueOf(montanttva).toPlainString();
		// Strips a trailing ".0"; the try guards a text too short to cut.
		try {
			if (rewriteinttobig2.substring(rewriteinttobig2.length() - 2)
					.equals(".0")) {
				rewriteinttobig2 = rewriteinttobig2.substring(0,
						rewriteinttobig2.length() - 2);
			}
		} catch (Exception e) {

		}

		// A zero shows as an empty field rather than "0".
		if (rewriteinttobig2.equals("0")) {
			casetva.setText("");
		} else {
			casetva.setText(rewriteinttobig2);
		}

		String result2 = BigDecimal.valueOf(round(newtxtva, decqty))
				.toPlainString();

		try {

			if (result2.substring(result2.length() - 2).equals(".0")) {
				result2 = result2.substring(0, result2.length() - 2);
			}
		} catch (Exception e) {

		}

		if (result2.equals("0")) {
			caseht.setText("");
		} else {
			caseht.setText(result2);
		}

		SharedPreferences shared2 = getSharedPreferences("mainactivity",
				MODE_PRIVATE);
		SharedPreferences.Editor editor2 = shared2.edit();
		// The gross text is saved as typed, and the VAT is saved as the stripped text even when
		// its field shows empty.
		editor2.putString("casemontantttc" + countrynumber, casettc.getText()
				.toString());
		editor2.putString("casemontantht" + countrynumber, caseht.getText()
				.toString());

		editor2.putBoolean("httottcactif" + countrynumber, false);

		editor2.putString("casemontanttva" + countrynumber, rewriteinttobig2);

		editor2.commit();

		caseht.setSelection(caseht.getText().length());
		casetva.setSelection(casetva.getText().length());
		casettc.setSelection(casettc.getText().length());

	}

	/**
	 * Builds the gross and VAT amounts from the net field: VAT = net × rate and gross = net × (1 +
	 * rate), each rounded to decqty places. 100 at 0.2 gives 20 and 120; 19.99 at 0.055 gives a
	 * VAT of 1.09945, which shows as 1.1 with two places. It saves the three amounts for the
	 * country and stores httottcactif as true.
	 */
	protected void httottc(double txtva) {

		SharedPreferences shared5 = getSharedPreferences("mainactivity",
				MODE_PRIVATE);
		countrynumber = shared5.getInt("numcountry", 0);

		nf = NumberFormat.getInstance(Locale.FRENCH);

		casehtactive = true;

		double casehtinarray = parseDoubleSafely(caseht.getText().toString());

		double montanttva1 = casehtinarray * txtva;

		montanttva = round(montanttva1, decqty);

		String rewriteinttobig2 = BigDecimal.valueOf(montanttva).toPlainString();

		try {
			if (rewriteinttobig2.substring(rewriteinttobig2.length() - 2)
					.equals(".0")) {
				rewriteinttobig2 = rewriteinttobig2.substring(0,
						rewriteinttobig2.length() - 2);
			}
		} catch (Exception e) {

		}

		if (rewriteinttobig2.equals("0")) {
			casetva.setText("");
		} else {
			casetva.setText(rewriteinttobig2);
		}

		// The gross is computed from the parsed net directly, not by adding the rounded VAT.
		String rewriteinttobig = BigDecimal.valueOf(round(casehtinarray * (txtva + 1), decqty)).toPlainString();

		try {
			if (rewriteinttobig.substring(rewriteinttobig.length() - 2).equals(
					".0")) {
				rewriteinttobig = rewriteinttobig.substring(0,
						rewriteinttobig.length() - 2);
			}

		} catch (Exception e) {

		}

		if (rewriteinttobig.equals("0")) {
			casettc.setText("");
		} else {
			casettc.setText(rewriteinttobig);
		}

		SharedPreferences shared2 = getSharedPreferences("mainactivity",
				MODE_PRIVATE);
		SharedPreferences.Editor editor2 = shared2.edit();
		editor2.putString("casemontantht" + countrynumber, caseht.getText()
				.toString());
		editor2.putString("casemontantttc" + countrynumber, casettc.getText()
				.toString());

		editor2.putBoolean("httottcactif" + countrynumber, true);

		editor2.putString("casemontanttva" + countrynumber, rewriteinttobig2);

		editor2.commit();

		// Each cursor is moved to the end of its field after the texts are rewritten.
		caseht.setSelection(caseht.getText().length());
		casetva.setSelection(casetva.getText().length());
		casettc.setSelection(casettc.getText().length());
	}

	/**
	 * Works back from a VAT amount: net = VAT / rate and gross = VAT × (1 + rate) / rate, each
	 * rounded. A VAT of 20 at 0.2 gives a net of 100 and a gross of 120. The VAT field keeps its
	 * typed text.
	 */
	protected void vattottcht(double txtva2) {

		// nothing can be computed from the VAT amount with a zero rate
		if (txtva2 != 0) {

			nf = NumberFormat.getInstance(Locale.FRENCH);

			SharedPreferences shared5 = getSharedPreferences("mainactivity",
					MODE_PRIVATE);
			countrynumber = shared5.getInt("numcountry", 0);

			double casetvainarray = parseDoubleSafely(casetva.getText()
					.toString());

			// The VAT is saved unrounded and keeps its ".0", so 20 is stored as "20.0".
			String rewriteinttobig = BigDecimal.valueOf(casetvainarray).toPlainString();

			String rewriteresultht = BigDecimal
					.valueOf(round(casetvainarray / txtva2, decqty)).toPlainString();

			String rewritettc = BigDecimal
					.valueOf(round(casetvainarray * ((1 + txtva2) / txtva2), decqty))
					.toPlainString();

			try {
				if (rewriteresultht.substring(rewriteresultht.length() - 2)
						.equals(".0")) {
					rewriteresultht = rewriteresultht.substring(0,
							rewriteresultht.length() - 2);
				}
			} catch (Exception e) {

			}

			try {
				if (rewritettc.substring(rewritettc.length() - 2).equals(".0")) {
					rewritettc = rewritettc
							.substring(0, rewritettc.length() - 2);
				}
			} catch (Exception e) {

			}

			if (rewritettc.equals("0")) {
				casettc.setText("");
			} else {
				casettc.setText(rewritettc);
			}

			if (rewriteresultht.equals("0")) {
				caseht.setText("");
			} else {
				caseht.setText(rewriteresultht);
			}

			SharedPreferences shared2 = getSharedPreferences("mainactivity",
					MODE_PRIVATE);
			SharedPreferences.Editor editor2 = shared2.edit();
			editor2.putString("casemontantttc" + countrynumber,
					rewritettc);
			editor2.putString("casemontantht" + countrynumber, rewriteresultht);
			editor2.putString("casemontanttva" + countrynumber,
					rewriteinttobig);
			editor2.commit();

			caseht.setSelection(caseht.getText().length());
			casetva.setSelection(casetva.getText().length());
			casettc.setSelection(casettc.getText().length());

		}

	}

	/**
	 * Shows or hides the country picker and sets countrylist to match.
	 */
	public static void afficherpays(boolean visible) {
		if (visible) {
			countrylist = true;
			panneaucache2.setVisibility(View.VISIBLE);
		} else {
			countrylist = false;
			panneaucache2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Opens the calculator panel over the disabled main layout, sized from the screen, and copies
	 * the chosen field into it. In portrait the panel takes 90% of the screen width and keeps the
	 * screen's aspect ratio, so 1080 × 1920 gives 972 × 1728; in landscape only the height is set,
	 * to 99%.
	 */
	protected void afficherfenetrecalc(int casecalc) {

		ViewGroup.LayoutParams paramsa = panneaucache.getLayoutParams();

		if (myportrait) {

			float myheightb = heightslidemenu;
			float mywidth = widthslidemenu;

			float mypourecentagewidth = (float) (mywidth * 0.9);
			paramsa.width = (int) mypourecentagewidth;

			float mypourcentageheight = ((myheightb / mywidth) * mypourecentagewidth);
			paramsa.height = ((int) (mypourcentageheight));
			panneaucache.setLayoutParams(paramsa);

		} else {

			float myheightb = heightslidemenu;
			float mypourcentageheight = (float) (myheightb * 0.99);

			paramsa.height = ((int) (mypourcentageheight));
			panneaucache.setLayoutParams(paramsa);

		}

		// Cleared so that the panel does not send a result until it is closed.
		activercalcul = false;

		estcecaseht = casecalc;

		Animation animation = AnimationUtils.loadAnimation(context, R.anim.vershaut);

		panneaucache.startAnimation(animation);
		panneaucache.setVisibility(View.VISIBLE);

		disableViewElements(myLayout);

		// The formatted line uses the display style, while resultat holds the raw text that
		// further keys extend.
		if (casecalc == 1) {
			resultatformatted.setText(formatmyresult(
					stringtodouble(caseht.getText().toString()), getpos1,
					getpos2, getpos3, getpos4));
			resultat.setText(caseht.getText());
		} else if (casecalc == 2) {
			resultatformatted.setText(formatmyresult(
					stringtodouble(casettc.getText().toString()), getpos1,
					getpos2, getpos3, getpos4));
			resultat.setText(casettc.getText());
		} else if (casecalc == 3) {
			resultatformatted.setText(formatmyresult(
					stringtodouble(casetva.getText().toString()), getpos1,
					getpos2, getpos3, getpos4));
			resultat.setText(casetva.getText());
		}

	}

	/**
	 * Disables every leaf view under layout, depth first; the ViewGroups themselves stay enabled.
	 * activeViewElements walks the same way, so leaves that were disabled before the call also end
	 * up enabled.
	 */
	protected void disableViewElements(ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup) {
				disableViewElements((ViewGroup) child);
			} else {
				child.setEnabled(false);
			}
		}
	}

	protected void activeViewElements(ViewGroup layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup) {
				activeViewElements((ViewGroup) child);
			} else {
				child.setEnabled(true);
			}
		}
	}

	/**
	 * Only the clear key is handled here: a long press wipes the expression and returns true, so
	 * the click does not also delete one character. Any other view returns false.
	 */
	@Override
	public boolean onLongClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.clear:
			if (itvibrates) {
				vibration.vibrate(100);
			}

			resultat.setText("");
			resultatformatted.setText("");

			return true;

		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Opens the store listing, with the web page as a fallback.
		if (id == R.id.votreavisbtn) {

			Intent remarket = new Intent(Intent.ACTION_VIEW);
			remarket.setData(Uri.parse("market://details?id=" + getPackageName()));
			if (!MyStartActivity(remarket)) {
				remarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
				MyStartActivity(remarket);
			}

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Decides whether back leaves the app. With ads off, or with skipadsb true, it finishes and
	 * returns true. Otherwise the first call finishes only when goodtimerad is false, and with
	 * goodtimerad true it only logs. okclosead then stays true, so every later call does nothing
	 * and returns false.
	 */
	public boolean myownbackbutton(boolean skipadsb) {
		boolean skipads = skipadsb;

		Log.v("myabnormalad", "it works 0");

		if (!enableads) {
			skipads = true;
		}

		if (skipads == false) {
			if (okclosead == false) {

				if (goodtimerad) {
					Log.v("myabnormalad", "it works 1");

					if (enableads) {
						try {
							Log.v("myabnormalad", "it works 2");
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								Log.v("myabnormalad", "it works 3");
							} else {
								Log.v("myabnormalad", "it works 3b");
							}
						} catch (Exception e) {

							Log.v("myabnormalad", "it works 3c");

						}

						Log.v("myabnormalad", "it works 3d");

						Log.v("order", "switchoff 1");
					}

				} else {
					Log.v("myabnormalad", "it works 4");
					destroymyapp();

				}

				okclosead = true;

			} else {
				Log.v("myabnormalad", "it works 5");

			}

			Log.v("myabnormalad", "it works 6a");
			return false;

		} else {

			Log.v("myabnormalad", "it works 6b");

			destroymyapp();
			return true;

		}

	}

	public void destroymyapp() {
		finish();
	}

	/**
	 * Back first closes an open country picker and returns false without calling the superclass;
	 * otherwise myownbackbutton runs and the event still reaches super.onKeyDown. The menu key is
	 * passed over here and handled in onKeyUp.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (countrylist) {
				countrylist = false;
				afficherpays(false);
				return false;
			} else {
				myownbackbutton(false);
			}

		}

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * True only for a non-empty string of ASCII letters; "" and "ab1" both give false.
	 */
	public boolean isAlpha(String name) {
		return name.matches("[a-zA-Z]+");
	}

	/**
	 * SharedPreferences has no double type, so the double's 64 bits are stored as a long;
	 * getDouble turns them back exactly.
	 */
	public SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
		return edit.putLong(key, Double.doubleToRawLongBits(value));
	}

	/**
	 * A missing key returns the bits of the default, so a default of 0 gives 0.0.
	 */
	double getDouble(final SharedPreferences prefs, final String key, final double defaultValue) {
		return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
	}

	/**
	 * Posting to the main looper delays the scroll until pending layout is done, when the child's
	 * left and right are known. The child is centred: with left 300 and right 400 in a 500 px
	 * view, the scroll goes to 100, putting the child's middle, 350, at the view's middle.
	 */
	private final void focusOnView(final HorizontalScrollView scroll, final View view) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (scroll != null && view != null) {
					// center the view in the scroll view
					int left = view.getLeft();
					int right = view.getRight();

					int measuredWidth = scroll.getWidth();
					int scrollLeft = (left + right - measuredWidth) / 2;
					scroll.smoothScrollTo(scrollLeft, 0);

				}
			}
		});
	}

	/**
	 * This runs after layout, so the measured icon size is available here and not yet in onCreate.
	 */
	@Override
	public void onWindowFocusChanged(boolean focus) {
		super.onWindowFocusChanged(focus);

		// The settings panel opens on the next focus change, whether focus is gained or lost.
		if (showotherprivacy) {
			mysettings.setVisibility(View.VISIBLE);
			showingform = false;
			showotherprivacy = false;
		}

		// The personalised-ads dialog is tried once, on the first gain of focus.
		if (showeffectpersbox && focus && onetimeonly) {
			showcustom();
		}

		// Half the icon width is how far the icon slides left while the menu is open.
		halficon = (float) (menuIcon.getWidth() * 0.5);
		posmenuIconleft = menuIcon.getX() - halficon;

		// menumargin is sized to twice the icon height minus its vertical padding.
		halfhicon = ((float) (menuIcon.getHeight() * 2)) - menuIcon.getPaddingBottom() - menuIcon.getPaddingTop();

		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) this.menumargin.getLayoutParams();
		param.height = Math.round(halfhicon);
		menumargin.setLayoutParams(param);

		if (focus) {
			scrollingto();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Records that the screen is started, both in the OURINFO preferences and in the static
		// field; onStop clears both.
		SharedPreferences shared2 = getSharedPreferences("OURINFO",
				MODE_PRIVATE);
		SharedPreferences.Editor editor2 = shared2.edit();
		editor2.putBoolean("active", true);
		editor2.commit();
		active = true;

	}

	@Override
	public void onStop() {
		super.onStop();

		SharedPreferences shared2 = getSharedPreferences("OURINFO",
				MODE_PRIVATE);
		SharedPreferences.Editor editor2 = shared2.edit();
		editor2.putBoolean("active", false);
		editor2.commit();
		active = false;

	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the superclass, and isOnDestroyCalled lets other code see
		// that teardown has begun.
		isOnDestroyCalled = true;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	public boolean isOnDestroyCalled() {
		return isOnDestroyCalled;
	}

	/**
	 * Shows a yes/no dialog whose button handlers have empty bodies, so either choice only closes
	 * it.
	 */
	public void deletecustomrate() {
		new AlertDialog.Builder(context).setTitle("Delete entry")
				.setMessage("Are you sure you want to delete this entry?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Joins all entries but the last, skipping those that are empty or made only of spaces, and
	 * always appends the trimmed last one. (",", "5", " ", "7 ") gives "5,7". Called with no data,
	 * it throws ArrayIndexOutOfBoundsException.
	 */
	public static String implode(String separator, String... data) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < data.length - 1; i++) {
			// blank entries are skipped
			if (!data[i].matches(" *")) {
				builder.append(data[i]);
				builder.append(separator);
			}
		}
		return builder.append(data[data.length - 1].trim()).toString();
	}

	/**
	 * Asks for a new custom rate and appends its text to the country's comma list, unless an entry
	 * with identical text exists; "5" and "5.0" count as different. For a country with no rates
	 * the split gives one empty entry, so adding 5 stores ",5", and getcustomrateslist skips the
	 * empty entry. The row is rebuilt and a toast confirms.
	 */
	public void showaddratebox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(context);
		builder.setMessage(typecustomrate);
		builder.setTitle(titlecustomrate);
		// The keyboard offers digits and a decimal point only.
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		builder.setView(edittext);
		builder.setPositiveButton(addbtn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
				countrynumber = myprefs.getInt("numcountry", 0);
				presplit = myprefs.getString("ratesbycountry" + countrynumber, "").split(",");
				int length = presplit.length + 1;
				String[] rates = new String[length];
				// The text is stored as typed; an empty text would be skipped when the row is
				// listed.
				String newrate = edittext.getText().toString();
				boolean alreadyadded = false;
				int count = 0;
				for (int index = 0; index < presplit.length; index++) {
					if (presplit[index].equals(newrate)) {
						alreadyadded = true;
					}
					rates[count] = presplit[index];
					count++;
				}
				if (!alreadyadded) {
					rates[count] = newrate;
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					StringBuffer buffer = new StringBuffer();
					for (int index = 0; index < length; index++) {
						if (rates[index] != null) {
							buffer.append(rates[index]);
							buffer.append(",");
						}
					}
					String joined = buffer.toString();
					// Strips the trailing comma left by the loop above.
					String saved = joined.endsWith(",") ? joined.substring(0, joined.length() - 1) : "";
					editor.putString("ratesbycountry" + countrynumber, saved);
					editor.commit();
					getcustomrateslist(countrynumber);
					Toast.makeText(MainActivity.this, confirmrateadded, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MainActivity.this, ratealreadyadded, Toast.LENGTH_SHORT).show();
				}
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
			}
		});
		builder.setNegativeButton(cancelbtn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
			}
		});
		builder.show();
	}

	/**
	 * Scrolls each rate row so that the button before the saved one is centred: a saved index of 3
	 * centres child 2. Indexes 0 and 1 give a position of 0 or less and leave the row unscrolled.
	 */
	public void scrollingto() {
		if (radioGroup != null) {
			SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
			int position = myprefs.getInt("datacustomrates" + myprefs.getInt("numcountry", 0), 0) - 1;
			if (position > 0) {
				focusOnView(defilementtauxb, radioGroup.getChildAt(position));
			}
		}
		if (countryrategroup != null) {
			SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
			int position = myprefs.getInt("datacountryrate" + myprefs.getInt("numcountry", 0), 0) - 1;
			// Keeps the computed country-row position in a static field.
			positionbuttonsaved = position;
			if (position > 0) {
				focusOnView(defilementtaux, countryrategroup.getChildAt(position));
			}
		}
	}

	/**
	 * The scale is densityDpi / 160: at 480 dpi it is 3, so 50 dp is 150 px and 600 px is 200 dp.
	 */
	public static float convertDpToPixel(float dp, Context context) {
		return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
	}

	public static float convertPixelsToDp(float px, Context context) {
		return px / (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
	}

	/**
	 * Releasing the menu key toggles the side menu, matching the key press that onKeyDown passed
	 * over.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openandclosemenu();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * A colour string that cannot be parsed falls back to the default colour.
	 */
	public void colorchange(SharedPreferences prefs) {
		String bgcolor = prefs.getString(
				"bgcolor", "#22264b");

		try {
			llc.setBackgroundColor(Color.parseColor(bgcolor));
		} catch (Exception e) {
			llc.setBackgroundColor(Color.parseColor("#22264b"));
		}

	}

	/**
	 * With the option off the screen is locked to portrait rather than left free; a change of
	 * orientation recreates the activity, and onCreate picks the matching layout.
	 */
	public void keeplandscape(SharedPreferences prefs) {
		boolean enabled = prefs.getBoolean("keeplandscape", false);

		if (enabled) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	public void keepvibrating(SharedPreferences prefs) {
		boolean enabled = prefs.getBoolean("keepvibrating", true);

		if (enabled) {
			itvibrates = true;
		} else {
			itvibrates = false;
		}

	}

	/**
	 * Adds or clears FLAG_KEEP_SCREEN_ON on this window according to the option.
	 */
	public void keepscreenon(SharedPreferences prefs) {
		boolean enabled = prefs.getBoolean("keepscreenon", false);

		if (enabled) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	/**
	 * Resets the menu to closed without animation, reloads the number-format options, the language
	 * and the display options, and relists both rate rows, so changes made on a settings screen
	 * apply on return.
	 */
	@Override
	public void onResume() {

		Log.i("trackcrash3", "step1");

		super.onResume();
		if (enableopenadspay) {
			enableopenadspay = false;
		}

		// The menu and its shadow are reset at once, without animation.
		menu.setVisibility(View.GONE);
		ll.setX(startpositionshadow);
		shadowview.setAlpha(0);

		SharedPreferences test = getSharedPreferences("test", MODE_PRIVATE);
		getpos1 = test.getInt("position1", 1);
		getpos2 = test.getInt("position2", 1);
		getpos3 = test.getInt("position3", 3);
		getpos4 = test.getInt("position4", 0);

		// Amounts use one more decimal place than the format option: the default 1 gives 2.
		decqty = getpos1 + 1;

		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		String langchoice = pref.getString("langchoice", "1");

		// setlanguage fills catname, so the menu adapter is built after it.
		defaultlang = setlanguage(Integer.valueOf(langchoice));

		colorchange(pref);
		keepscreenon(pref);
		keeplandscape(pref);
		keepvibrating(pref);

		CustomList adapter = new CustomList(MainActivity.this, catname, imgcatname);
		menu.setAdapter(adapter);

		int mycountrynumber = getSharedPreferences("mainactivity", MODE_PRIVATE).getInt("numcountry", 0);

		// The rows are rebuilt for the stored country each time the screen returns.
		getcustomrateslist(mycountrynumber);
		listertxvat(mycountrynumber);

	}

	/**
	 * Sets every label, dialog text and toast text for a language code: 1 follows the device
	 * locale's country through automaticlanguage, with English for unknown countries; 2 is
	 * English, 3 French, 4 Italian and 5 Spanish. It returns the code actually used; other values
	 * change no text. The labels embed vatlocalname for restoredTextcountry, so listertxvat must
	 * run first.
	 */
	public int setlanguage(int setlanguage) {
		String country = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
		int countryindex = 138;

		try {
			// indexOf returns -1 for a country that is not in countrycode, replacing the initial
			// 138.
			countryindex = Arrays.asList(countrycode).indexOf(country);
		} catch (Exception e) {

		}

		try {
			// With an index of -1 this lookup throws and is caught, so automaticlang keeps its
			// previous value.
			automaticlang = automaticlanguage[countryindex];
		} catch (Exception e) {

		}

		// 1 means the language follows the device country
		if (setlanguage == 1) {

			if (countryindex >= 0) {
				setlanguage = automaticlanguage[countryindex];
			} else { // English if unknown
				setlanguage = 2;
			}

		}

		if (setlanguage == 2) { // English

			String vatname = "";

			// restoredTextcountry comes from listertxvat and is never negative there, so the label
			// uses the country's local VAT name.
			if (restoredTextcountry >= 0) {
				vatname = vatlocalname[restoredTextcountry];
			} else {
				vatname = "VAT";
			}

			texteht.setText("Net Amount (excluding " + vatname + ")");
			textettc.setText("Gross Amount (including " + vatname + ")");
			vattxt.setText(vatname);
			textetx.setText("Rate of " + vatname);

			selectcountrytxt = "selected";
			selectedcountry.setText(countrynames[restoredTextcountry] + " " + selectcountrytxt);

			customrate.setText("Custom rate");
			titlecustomrate = "Custom rate";
			cancelbtn = "Cancel";
			typecustomrate = "Type a custom rate";

			catname[0] = "Settings";
			catname[1] = "Help";
			catname[2] = "Rate this application";

			confirmrateadded = "Rate has been added";
			ratealreadyadded = "This rate has been already added";
			addbtn = "Add";
			resultcopied = "Result copied";
			askremoverate = "Do you want to remove the rate of ";
			yesanswer = "Yes";
			noanswer = "No";

		} else if (setlanguage == 3) { // French

			String vatname = "";

			if (restoredTextcountry >= 0) {
				vatname = vatlocalname[restoredTextcountry];
			} else {
				vatname = "TVA";
			}

			// The non-English languages swap in a second image for the remove-ads button.
			noadsbtn.setImageResource(R.drawable.removeadsb);

			addbtn = "Ajouter";
			confirmrateadded = "Le taux a été ajouté";
			ratealreadyadded = "Ce taux existe déjà";

			texteht.setText("Montant HT (Hors Taxe)");
			textettc.setText("Montant TTC (Toutes Taxes Comprises)");

			vattxt.setText("Montant de la " + vatname);
			textetx.setText("Taux de " + vatname);

			selectcountrytxt = "sélectionné";
			selectedcountry.setText(countrynames[restoredTextcountry] + " " + selectcountrytxt);

			customrate.setText("Taux personnalisé");
			titlecustomrate = "Taux personnalisé";
			cancelbtn = "Annuler";
			typecustomrate = "Saisir un taux personnalisé";

			catname[0] = "Réglages";
			catname[1] = "Aide";
			catname[2] = "Noter cette application";

			resultcopied = "Resultat copié";
			askremoverate = "Voulez-vous supprimer le taux de ";
			yesanswer = "Oui";
			noanswer = "Non";

		} else if (setlanguage == 4) { // Italian

			String vatname = "";
			if (restoredTextcountry >= 0) {
				vatname = vatlocalname[restoredTextcountry];
			} else {
				vatname = "IVA";
			}

			noadsbtn.setImageResource(R.drawable.removeadsb);

			addbtn = "Aggiungere";
			confirmrateadded = "Il tasso è stato aggiunto";
			ratealreadyadded = "Questo tasso esiste già";

			texteht.setText("Prezzo senza " + vatname);
			textettc.setText("Prezzo con " + vatname);

			vattxt.setText("Importo " + vatname);
			textetx.setText(vatname + " %");

			selectcountrytxt = "selezionato";
			selectedcountry.setText(countrynames[restoredTextcountry] + " " + selectcountrytxt);

			customrate.setText("Percentuale personalizzata");
			titlecustomrate = "Percentuale personalizzata";
			cancelbtn = "Annullare";
			typecustomrate = "Aggiungere una percentuale personalizzata";

			catname[0] = "Impostazioni";
			catname[1] = "Aiuto";
			catname[2] = "Valutare questa app";

			resultcopied = "Risultato copiato";
			askremoverate = "Vuoi rimuovere la percentuale del ";
			yesanswer = "Sì";
			noanswer = "Non";

		} else if (setlanguage == 5) { // Spanish

			String vatname = "";
			if (restoredTextcountry >= 0) {
				vatname = vatlocalname[restoredTextcountry];
			} else {
				vatname = "IVA";
			}

			noadsbtn.setImageResource(R.drawable.removeadsb);

			addbtn = "Añadir";
			confirmrateadded = "La tasa ha sido agregada";
			ratealreadyadded = "Esta tasa ya existe";

			texteht.setText("Precio sin IVA");
			textettc.setText("Precio con IVA:");

			vattxt.setText("IVA cantidad: " + vatname);
			textetx.setText("Tasa de " + vatname);

			selectcountrytxt = "seleccionado";
			selectedcountry.setText(countrynames[restoredTextcountry] + " " + selectcountrytxt);

			customrate.setText("Tarifa personalizada");
			titlecustomrate = "Velocidad personalizada";
			cancelbtn = "Cancelar";
			typecustomrate = "Ingrese una tasa personalizada";

			catname[0] = "Configuraciones";
			catname[1] = "Ayuda";
			catname[2] = "Califica esta aplicación";

			resultcopied = "Resultado copiado";
			askremoverate = "¿Desea eliminar la tasa de";
			yesanswer = "Sí";
			noanswer = "No";
		}

		return setlanguage;
	}

	// decimals: number of decimal digits, decimalstyle: 0 comma else dot,
	// groupingstyle: grouping separator, groupingsize: grouping pattern
	public String formatmyresult(Double value, int decimals, int decimalstyle, int groupingstyle, int groupingsize) {
		// The fraction pattern allows one more digit than decimals, up to 6 for 5; decimals of 1
		// and other values keep two. The default options 1, 1, 3, 0 give "###,###.##" with a dot
		// and a space, so 1234567.891 shows as 1 234 567.89.
		String integerpattern = "#";
		String decimalpattern = "##";
		if (decimals == 0) {
			decimalpattern = "#";
		} else if (decimals == 2) {
			decimalpattern = "###";
		} else if (decimals == 3) {
			decimalpattern = "####";
		} else if (decimals == 4) {
			decimalpattern = "#####";
		} else if (decimals == 5) {
			decimalpattern = "######";
		}

		// Style 0 uses a comma as the decimal separator, and any other value a dot.
		char decimalseparator = decimalstyle == 0 ? ',' : '.';

		char groupingseparator;
		if (groupingstyle == 0) {
			groupingseparator = ',';
		} else if (groupingstyle == 1) {
			groupingseparator = '.';
		} else if (groupingstyle == 2) {
			// Style 2 gives a right single quote, 4 a dot above, and 3 or an unknown value a
			// space.
			groupingseparator = '\u2019';
		} else if (groupingstyle == 4) {
			groupingseparator = '\u02d9';
		} else {
			groupingseparator = ' ';
		}

		// 0 and unknown sizes group by three and 2 by four, while 3 keeps "#" and so groups
		// nothing.
		if (groupingsize == 0) {
			integerpattern = "###,###";
		} else if (groupingsize == 1) {
			integerpattern = "##,##,##0";
		} else if (groupingsize == 2) {
			integerpattern = "####,####";
		} else if (groupingsize != 3) {
			integerpattern = "###,###";
		}

		String formatted = "";
		// Any formatting failure returns an empty string.
		try {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator(decimalseparator);
			symbols.setGroupingSeparator(groupingseparator);
			formatted = new DecimalFormat(integerpattern + "." + decimalpattern, symbols).format(value);
		} catch (Exception e) {

		}
		return formatted;
	}

	/**
	 * The BigDecimal is built from the decimal text of the double, so HALF_UP rounds the amount
	 * as typed: 1.005 to 2 places gives 1.01. A negative place count throws.
	 */
	public static double round(double value, int places) {
		if (places < 0) {
			throw new IllegalArgumentException();
		}

		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Parses with Double.parseDouble and returns 0 on any exception, so "", null and "12,5" all
	 * give 0, while " 12.5 " and "1e3" parse.
	 */
	public static double stringtodouble(String textbox) {
		double montantparse = 0;

		try {
			montantparse = Double.parseDouble(textbox);
		} catch (Exception e) {

		}

		return montantparse;
	}

	/**
	 * Logs each stored entry and then removes everything in the mainactivity preferences, the
	 * saved country included; it needs hostActivity2, which onCreate sets.
	 */
	public static void clearalldata() {

		SharedPreferences myprefabc = hostActivity2.getSharedPreferences("mainactivity",
				Context.MODE_PRIVATE);
		Map<String, ?> mymap2 = myprefabc.getAll();
		for (Map.Entry<String, ?> entry : mymap2.entrySet()) {
			Log.d("mapvalues2", entry.getKey() + ": "
					+ entry.getValue().toString());
		}

		SharedPreferences.Editor editor = myprefabc.edit();

		editor.clear();
		editor.commit();
	}

	public static Context getLastSetContext() {
		return ctx;
	}

	/**
	 * Toggles the side menu with the same end positions as the swipe. Open puts ll at the screen
	 * width minus its laid-out right edge, with the shadow at 0.7 and the icon at -halficon;
	 * closed leaves widthgetmenu visible, with the shadow at 0 and the icon at 0. animtouchdownok
	 * flips with the state.
	 */
	public void openandclosemenu() {
		if (menu.getVisibility() == View.GONE) {
			menu.setVisibility(View.VISIBLE);
		}
		if (animtouchdownok) {
			openstate(menuIcon.getX(), -halficon);
			animtouchdownok = false;
			float ax = widthslidemenu - ll.getRight();
			ll.animate().x(ax).setDuration(400).start();
			shadowview.setAlpha(shadowview.getAlpha());
			shadowview.animate().setDuration(400).alpha(0.7f).start();
		} else {
			openstate(menuIcon.getX(), 0);
			shadowview.setAlpha(shadowview.getAlpha());
			shadowview.animate().setDuration(400).alpha(0f).start();
			animtouchdownok = true;
			ll.animate().x(-widthslidemenu + widthgetmenu).setDuration(400).start();
		}
	}

	/**
	 * Animates the menu icon's x between the two values with the default duration; the AnimatorSet
	 * holds just this one animator.
	 */
	public void openstate(float from, float to) {
		Log.i("test1026", String.valueOf(to - from));
		ObjectAnimator animator = ObjectAnimator.ofFloat(menuIcon, "x", from, to);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator);
		set.start();
	}

	/**
	 * Animates ll to the absolute x of from + offset; with one value given, the animation starts
	 * from ll's current x.
	 */
	public void movemenu(float from, float offset) {
		Log.i("test1026", String.valueOf(offset - from));
		ObjectAnimator animator = ObjectAnimator.ofFloat(ll, "x", from + offset);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animator);
		set.start();
	}

	/**
	 * Returns false when no activity can handle the intent, so callers can fall back from the
	 * market scheme to the web page.
	 */
	private boolean MyStartActivity(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Reads the app label through its resource id.
	 */
	public static String getApplicationName(Context context) {
		return context.getString(context.getApplicationInfo().labelRes);
	}

	/**
	 * Reads the rating state: 2 sets goodtimerad, which myownbackbutton uses, and 1, stored once
	 * any amount field has changed, shows the rating box in the device language over the disabled
	 * layout. Each of the box's three buttons stores 2, so the box keeps appearing on each start
	 * only until it is answered.
	 */
	public void rateit() {
		Log.v("rateit", "called");
		// 0: not asked yet, 1: show the rating box, 2: already answered
		int rateitstate = getSharedPreferences("mainactivity", MODE_PRIVATE).getInt("rateit", 0);
		if (rateitstate == 2) {
			goodtimerad = true;
			Log.v("ad", "goodtimerad true");
		}
		Log.v("myissue1220", "2");
		if (rateitstate == 1) {
			TextView ratingtext = (TextView) findViewById(R.id.ratingtext);
			TextView ratingtitle = (TextView) findViewById(R.id.ratingtitle);
			String language = Locale.getDefault().getLanguage();
			Log.v("cplang", language);
			String title;
			String message;
			String hatetext;
			String nothankstext;
			String starstext;
			// French, Italian and Spanish get their own texts, and every other language gets
			// English.
			if (!language.equals("fr") && !language.equals("fr_CA") && !language.equals("fr_FR")) {
				if (language.equals("it")) {
					title = "Vota 5 stelle";
					message = "Ti piace questa app? Supportaci valutando 5 stelle la tua applicazione GRATUITA e dai la tua opinione che sar\u00e0 molto utile per offrirti un'esperienza utente migliore e offrirti una migliore compatibilit\u00e0 con i tuoi dispositivi nei nostri prossimi aggiornamenti.";
					hatetext = "Io odio";
					nothankstext = "No grazie";
					starstext = "5 stelle";
				} else if (!language.equals("es-ES") && !language.equals("es-419") && !language.equals("es")) {
					title = "Rate it 5 stars";
					message = "Do you like your application? Please support us by rating 5 stars this FREE app and post your review which will be useful in order to improve the user experience and so that you will get a better compatibility for your mobile devices in the next updates.";
					hatetext = "I hate";
					nothankstext = "No thanks";
					starstext = "5 Stars";
				} else {
					title = "Calificar 5 estrellas";
					message = "\u00bfTe gusta tu aplicaci\u00f3n? Por favor ap\u00fantanos al calificar 5 estrellas esta aplicaci\u00f3n GRATUITA y publica tu cr\u00edtica que ser\u00e1 \u00fatil para mejorar la experiencia del usuario y para que obtengas una mejor compatibilidad para tus dispositivos m\u00f3viles en la pr\u00f3xima actualizaciones. ";
					hatetext = "Odio";
					nothankstext = "No, gracias";
					starstext = "5 estrellas";
				}
			} else {
				title = "Notez-la 5 \u00e9toiles";
				message = "Vous aimez cette application? Soutenez-nous en notant 5 \u00e9toiles votre application GRATUITE et donnez votre avis qui nous sera tr\u00e8s utile pour vous apporter une meilleur exp\u00e9rience utilisateur et vous offrir une meilleur compatibilit\u00e9 avec vos appareils lors nos prochaines mises \u00e0 jour.";
				hatetext = "Je d\u00e9teste";
				nothankstext = "Non merci";
				starstext = "5 \u00e9toiles";
			}
			ratingtitle.setText(title);
			ratingtext.setText(message);
			// The main layout stays disabled until one of the three buttons is pressed.
			disableViewElements(myLayout);
			final FrameLayout rateitbox = (FrameLayout) findViewById(R.id.myrateitbox);
			rateitbox.setVisibility(View.VISIBLE);
			Button hatebutton = (Button) findViewById(R.id.ratingbtna);
			hatebutton.setText(hatetext);
			hatebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rateitbox.setVisibility(View.GONE);
					activeViewElements(myLayout);
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					editor.putInt("rateit", 2);
					editor.commit();
					// opens a mail to send feedback
					Intent intent = new Intent(Intent.ACTION_SEND);
					// The subject and body are prefilled with the app name and the device model,
					// brand, OS version and SDK level.
					intent.setType("plain/text");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "webmaster@calc-service.example" });
					intent.putExtra(Intent.EXTRA_SUBJECT,
							"Votre avis \u00e0 propos de " + getApplicationName(context));
					intent.putExtra(Intent.EXTRA_TEXT,
							" Model = " + Build.MODEL + "\n Brand = " + Build.BRAND + "\n OS version = "
									+ Build.VERSION.RELEASE + "\n SDK version = " + Build.VERSION.SDK_INT + "\n Votre avis: ");
					startActivity(Intent.createChooser(intent, ""));
				}
			});
			Button nothanksbutton = (Button) findViewById(R.id.ratingbtnb);
			nothanksbutton.setText(nothankstext);
			nothanksbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rateitbox.setVisibility(View.GONE);
					activeViewElements(myLayout);
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					editor.putInt("rateit", 2);
					editor.commit();
				}
			});
			Button starsbutton = (Button) findViewById(R.id.ratingbtnc);
			starsbutton.setText(starstext);
			starsbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
					editor.putInt("rateit", 2);
					editor.commit();
					rateitbox.setVisibility(View.GONE);
					activeViewElements(myLayout);
					Intent remarket = new Intent(Intent.ACTION_VIEW);
					remarket.setData(Uri.parse("market://details?id=" + getPackageName()));
					if (!MyStartActivity(remarket)) {
						remarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
						MyStartActivity(remarket);
					}
				}
			});
			Log.v("myissue1220", "1");
		}
	}

	/**
	 * Saves the focused field for the current country, so setdirectionconverter can restore it.
	 */
	public void savecountryconvertdirection(int field) {
		int mycountry = getSharedPreferences("mainactivity", MODE_PRIVATE).getInt("numcountry", 0);
		SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
		editor.putInt("whichfield" + mycountry, field);
		editor.commit();
	}

	/**
	 * Restores the saved field for the country: 1 or an unknown value focuses the net field, 2 the
	 * gross field with the reverse arrow, and 3 the VAT field. whichfield takes the stored value
	 * as is, 0 included.
	 */
	public void setdirectionconverter() {
		SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
		countrynumber = myprefs.getInt("numcountry", 0);
		myarrowstateb = myprefs.getInt("whichfield" + countrynumber, 0);
		whichfield = myprefs.getInt("whichfield" + countrynumber, 0);
		if (myarrowstateb == 1) {
			fleche.setImageResource(rightarrow);
			caseht.requestFocus();
		} else if (myarrowstateb == 2) {
			fleche.setImageResource(leftarrow);
			casettc.requestFocus();
		} else if (myarrowstateb == 3) {
			fleche.setImageResource(rightarrow);
			casetva.requestFocus();
		} else {
			fleche.setImageResource(rightarrow);
			caseht.requestFocus();
		}
	}

	/**
	 * Reads the stream line by line and joins the lines with no separator, so "a\nb" becomes "ab".
	 * An IOException is printed and the text read so far is returned; the reader is closed in
	 * every case once it has been created.
	 */
	private String readStream(InputStream stream) {
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Makes the policy links clickable and, only when boxpersonaliazedadsaccept is stored as true,
	 * shows a dialog that cannot be cancelled or touched away, hiding the banner meanwhile. Either
	 * button stores the choice, clears the box flag so the dialog does not return, sets the tyb
	 * text to on or off and restores the banner; refusing also reloads the ad.
	 */
	public void showcustom() {
		if (showppfeature) {
			TextView privacypolicytitle = (TextView) findViewById(R.id.privacypolicytitle);
			TextView termofservicetitle = (TextView) findViewById(R.id.termofservicetitle);
			tyb = (TextView) findViewById(R.id.tyb);
			privacypolicytitle.setMovementMethod(LinkMovementMethod.getInstance());
			termofservicetitle.setMovementMethod(LinkMovementMethod.getInstance());
			onetimeonly = false;
			SharedPreferences myprefs = getSharedPreferences("mainactivity", MODE_PRIVATE);
			boxpersonaliazedadsaccept = myprefs.getBoolean("boxpersonaliazedadsaccept", false);
			personaliazedadsaccept = myprefs.getBoolean("personaliazedadsaccept", false);
			if (boxpersonaliazedadsaccept) {
				if (enableads) {
					adViewContainer.setVisibility(View.GONE);
				}
				// Cancelling and touching outside are both disabled, so the dialog closes only
				// through its two buttons.
				final Dialog dialog = new Dialog(contextb, R.style.CustomDialog);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom);
				((TextView) dialog.findViewById(R.id.text)).setMovementMethod(LinkMovementMethod.getInstance());
				((ImageView) dialog.findViewById(R.id.image)).setImageResource(R.mipmap.ic_launcher);
				dialog.findViewById(R.id.ButtonOK).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (enableads) {
							adViewContainer.setVisibility(View.VISIBLE);
						}
						tyb.setText(getResources().getString(R.string.on));
						SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
						editor.putBoolean("personaliazedadsaccept", true);
						editor.putBoolean("boxpersonaliazedadsaccept", false);
						personaliazedadsaccept = true;
						boxpersonaliazedadsaccept = false;
						editor.commit();
						dialog.dismiss();
					}
				});
				dialog.findViewById(R.id.ButtonNotOK).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (enableads) {
							adViewContainer.setVisibility(View.VISIBLE);
						}
						tyb.setText(getResources().getString(R.string.off));
						SharedPreferences.Editor editor = getSharedPreferences("mainactivity", MODE_PRIVATE).edit();
						editor.putBoolean("personaliazedadsaccept", false);
						editor.putBoolean("boxpersonaliazedadsaccept", false);
						personaliazedadsaccept = false;
						boxpersonaliazedadsaccept = false;
						editor.commit();
						if (enableads) {
							updatemyads();
						}
						Toast.makeText(getApplicationContext(), "Personalized ads disabled", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}

	/**
	 * Sizes the banner and then loads a fresh request; any exception is swallowed, which leaves
	 * the container without an ad.
	 */
	public void updatemyads() {
		if (adView != null) {
			try {
				if (enableads) {
					AdRequest request = new AdRequest.Builder().build();
					AdSize adSize = getAdSize();
					adView.setAdSize(adSize);
					adView.loadAd(request);
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Width in dp is the pixel width divided by density: 1080 px at density 3 asks for a 360 dp
	 * adaptive banner.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// adaptive banner as wide as the screen, in dp
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
				(int) (metrics.widthPixels / metrics.density));
	}

	/**
	 * Loads the consent form and keeps it; a failure to load is ignored.
	 */
	public void loadForm() {
		UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
			@Override
			public void onConsentFormLoadSuccess(ConsentForm consentForm) {
				MainActivity.this.consentForm = consentForm;

				// The form is shown only while consent is required, and dismissing it loads a new
				// form so that one is ready again.
				if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
					consentForm.show(MainActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
						@Override
						public void onConsentFormDismissed(FormError formError) {
							// Handle dismissal by reloading form.
							loadForm();
						}
					});
				}
			}
		},
				new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
					@Override
					public void onConsentFormLoadFailure(FormError formError) {
					}
				}
		);
	}

	/**
	 * Returning false leaves every touch to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	/**
	 * Fetches strings[0] with a GET on a background thread and keeps the body of a 200 reply in
	 * server_response. doInBackground returns null, so onPostExecute logs the field instead of its
	 * argument; any other response code leaves the field null.
	 */
	public class GetMethodDemo extends AsyncTask<String, Void, String> {
		String server_response;

		@Override
		protected String doInBackground(String... strings) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(strings[0]).openConnection();
				// Only an HTTP 200 reply is read; errors are printed and swallowed.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					server_response = readStream(connection.getInputStream());
					Log.v("CatalogClient", server_response);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			Log.e("Response", "" + server_response);
		}
	}

}
