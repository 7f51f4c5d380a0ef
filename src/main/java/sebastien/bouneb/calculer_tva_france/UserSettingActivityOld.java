/*
 * Builds a settings screen from a language-specific preference XML and fills static UI strings for
 * the chosen language; the dialogs opened later from this screen read those strings. Taps on
 * preferences are routed by key in onPreferenceTreeClick: one key closes the screen, one sets a
 * flag on MainActivity and closes, one opens a number-format dialog, and one clears stored data
 * and relaunches the app. The format dialog keeps its four spinner choices in the position fields
 * and stops the decimal mark and thousands separator from both using the comma or both the point.
 * It redraws a preview through formatmyresult on every change. Only Save copies the positions into
 * the "test" preferences, and changing langchoice restarts the activity so onCreate reloads the
 * strings and XML.
 */
package sebastien.bouneb.calculer_tva_france;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Map;

@SuppressWarnings("deprecation")
public class UserSettingActivityOld extends PreferenceActivity implements OnSharedPreferenceChangeListener //implements preference change listener
{
	Button cancel;
	Button save;
	TextView result;
	/**
	 * Number formatted in the dialog's preview each time a spinner changes; it has both a long
	 * integer part and six fraction digits, so grouping and decimal places both show.
	 */
	double showresult=1234567890.123456;
	/**
	 * Spinner indexes for decimal places, decimal mark, thousands separator and grouping size, in
	 * that order. They are loaded from "test" when the dialog opens, updated by the spinner
	 * listeners, and written back only on Save.
	 */
	int position1=0;
	int position2=0;
	int position3=0;
	int position4=0;
	/**
	 * Summary text for the "version" preference; it stays null if the package lookup below fails.
	 */
	String version;
	Context appContext;
	Context hostActivity;
	boolean enableads;
	boolean enablelandscape;
	/**
	 * Static, so they are shared by every instance and keep the language last set by onCreate; the
	 * dialogs in onPreferenceTreeClick read them, so onCreate must run first.
	 */
	static String yesanswer,noanswer,formatnumbertitle,savechoice,cancelchoice,decimalplaces,decimalplaces1,decimalplaces2,decimalplaces3,decimalplaces4,decimalplaces5,decimalplaces6;
	static String decimalmark,decimalmark1,decimalmark2,thousandseparator,thousandseparator1,thousandseparator2,thousandseparator3,thousandseparator4,thousandseparator5;
	static String groupingsize,groupingsize1,groupingsize2,groupingsize3,groupingsize4,askremovingdata;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	
		try {
	        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        version = "Version "+pInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
		// Kept for the reset handler, which clears the default preferences through this context,
		// and for building dialogs and adapters.
		appContext=getApplicationContext();
		hostActivity=this;
		
		super.onCreate(savedInstanceState);
		
	
		 final SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
		 // The stored value must be a numeric string, because Integer.valueOf below throws
		 // NumberFormatException otherwise; with no stored value "1" is used, meaning automatic
		 // detection.
		 final String langchoice = prefs2.getString("langchoice", "1");
		 final SharedPreferences myprefs1 =getSharedPreferences("mainactivity", MODE_PRIVATE);
		 enableads = myprefs1.getBoolean("youenableads",true);
		 final int settinglang=Integer.valueOf(langchoice);
		 
		 Log.i("whatvalue",langchoice);
		 int myvalue=settinglang;
		 // 1 means automatic language detection
		 if (settinglang==1) {myvalue = MainActivity.automaticlang;}
		 // Each branch sets every static string and loads the matching XML: 2 is English, 3
		 // French, 4 Italian, and any other value, including whatever MainActivity.automaticlang
		 // gives, falls back to English.
		 if (myvalue==2)
		 {
			 yesanswer="Yes";
			 noanswer="No";
			 formatnumbertitle="Format Number";
			 savechoice="Save";
			 cancelchoice="Cancel";
			 decimalplaces="Decimal places";
			 decimalplaces1="1 (Tenths)";
			 decimalplaces2="2 (Hundredths)";
			 decimalplaces3="3 (Thousandths)";
			 decimalplaces4="4 (Ten-Thousandths)";
			 decimalplaces5="5 (Hundred-Thousandths)";
			 decimalplaces6="6 (Millinths)";
			 decimalmark="Decimal mark";
			 decimalmark1="0,12 (Comma)";
			 decimalmark2="0.12 (Point)";
			 thousandseparator="Thousands separator";
			 thousandseparator1="1,234 (Comma)";
			 thousandseparator2="1.234 (Point)";
			 thousandseparator3="1’234 (Apostrophe)";
			 thousandseparator4="1 234 (Space)";
			 thousandseparator5="1˙234 (Apostrophe)";
			 groupingsize="Grouping size";
			 groupingsize1="3 digits";
			 groupingsize2="Indian System";
			 groupingsize3="4 digits";
			 groupingsize4="None";
			 askremovingdata="Do you really want to clear all data from VAT Calculator?";
			 addPreferencesFromResource(R.xml.settingsen);
		 }
		 else if (myvalue==3)
		 {
			 yesanswer="Yes";
			 noanswer="No";
			 formatnumbertitle="Format de nombre";
			 savechoice="Sauvegarder";
			 cancelchoice="Annuler";
			 decimalplaces="Chiffres après la virgule";
			 decimalplaces1="1 (Dixième)";
			 decimalplaces2="2 (Centième)";
			 decimalplaces3="3 (Millième)";
			 decimalplaces4="4 (Dix-millième)";
			 decimalplaces5="5 (Cent-millème)";
			 decimalplaces6="6 (Millionième)";
			 decimalmark="Séparateur partie décimale";
			 decimalmark1="0,12 (Virgule)";
			 decimalmark2="0.12 (Point)";
			 thousandseparator="Séparateur des milliers";
			 thousandseparator1="1,234 (Virgule)";
			 thousandseparator2="1.234 (Point)";
			 thousandseparator3="1’234 (Apostrophe)";
			 thousandseparator4="1 234 (Espace)";
			 thousandseparator5="1˙234 (Apostrophe)"; 
			 groupingsize="Taille du groupage";
			 groupingsize1="3 chiffres";
			 groupingsize2="Système indien";
			 groupingsize3="4 chiffres";
			 groupingsize4="Aucun";
			 askremovingdata="Voulez-vous vraiment supprimer toutes les données de VAT Calculator?";
			 addPreferencesFromResource(R.xml.settings);
		 }
		 else if (myvalue==4)
		 {
			 // Unlike the other branches, the XML is loaded before the strings; the order does not
			 // matter, because nothing reads the strings until a preference is tapped.
			 addPreferencesFromResource(R.xml.settingsit);
			 yesanswer="Sì";
			 noanswer="Non";
			 formatnumbertitle="Formato numerico";
			 savechoice="Salvare";
			 cancelchoice="Annullare";
			 decimalplaces="Figure dopo il punto decimale";
			 decimalplaces1="1 (Decimo)";
			 decimalplaces2="2 (Centesimo)";
			 decimalplaces3="3 (Millesimo)";
			 decimalplaces4="4 (Decimillesimo)";
			 decimalplaces5="5 (Un centinaio di millesimo)";
			 decimalplaces6="6 (Milionesimo)";
			 decimalmark="Separatore della parte decimale";
			 decimalmark1="0,12 (Virgola)";
			 decimalmark2="0.12 (Punto)";
			 thousandseparator="Separatore di migliaia";
			 thousandseparator1="1,234 (Virgola)";
			 thousandseparator2="1.234 (Punto)";
			 thousandseparator3="1’234 (Apostrofo)";
			 thousandseparator4="1 234 (Spazio)";
			 thousandseparator5="1˙234 (Apostrofo)";
			 groupingsize="Dimensione del groupage";
			 groupingsize1="3 cifre";
			 groupingsize2="Sistema indiano";
			 groupingsize3="4 cifre";
			 groupingsize4="No";
			 askremovingdata="Sei sicuro di voler cancellare tutti i dati del calcolatore dell'IVA?";
		 }
		 else 
		 { 
			 yesanswer="Yes";
			 noanswer="No";
			 formatnumbertitle="Format Number";
			 savechoice="Save";
			 cancelchoice="Cancel";
			 decimalplaces="Decimal places";
			 decimalplaces1="1 (Tenths)";
			 decimalplaces2="2 (Hundredths)";
			 decimalplaces3="3 (Thousandths)";
			 decimalplaces4="4 (Ten-Thousandths)";
			 decimalplaces5="5 (Hundred-Thousandths)";
			 decimalplaces6="6 (Millinths)";
			 decimalmark="Decimal mark";
			 decimalmark1="0,12 (Comma)";
			 decimalmark2="0.12 (Point)";
			 thousandseparator="Thousands separator";
			 thousandseparator1="1,234 (Comma)";
			 thousandseparator2="1.234 (Point)";
			 thousandseparator3="1’234 (Apostrophe)";
			 thousandseparator4="1 234 (Space)";
			 thousandseparator5="1˙234 (Apostrophe)";
			 groupingsize="Grouping size";
			 groupingsize1="3 digits";
			 groupingsize2="Indian System";
			 groupingsize3="4 digits";
			 groupingsize4="None";
			 askremovingdata="Do you really want to clear all data from VAT Calculator?";
			 addPreferencesFromResource(R.xml.settingsen);
		 }
		 
		 PreferenceScreen prefScreen = getPreferenceScreen();

		 SharedPreferences updatePreferences = prefScreen.getSharedPreferences();  
		  // A "version" value already stored in the screen's preferences takes priority over the
		  // name read from the package.
		  findPreference("version").setSummary(updatePreferences.getString("version", version));
		
		getPreferenceScreen().findPreference("keeplandscape").setEnabled(true);
		
		// restart the screen when the language changes
		Preference.OnPreferenceChangeListener changeListener = new Preference.OnPreferenceChangeListener() {
			@Override 
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Any non-negative language code, including the current one, triggers the restart.
				// The same intent is reused, so the new instance runs onCreate again with the new
				// language.
				if (Integer.parseInt((String)newValue)>= 0) {
				Intent intent = getIntent();
				finish();
				startActivity(intent);
}
				// Returning true lets the preference keep the new value, which the restarted
				// activity reads from langchoice.
				return true;
			}
		};
			findPreference("langchoice").setOnPreferenceChangeListener(changeListener); 
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key)
	{
	}
	
	/**
	 * Returning true marks the tap as handled; any key not listed falls to the final branch and
	 * returns false, so the default preference handling runs.
	 */
	@Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		//get the key value of the preference
		String key = preference.getKey();
		
		if ("retour".equals(key)) {
			this.finish();
		}
		
		else if("Privacy".equals(key))
		{
			// The static flag is the only thing handed to MainActivity; the screen then closes and
			// leaves the flag for other code to read.
			MainActivity.showotherprivacy=true;

			finish();
			
		}
		
		else if ("formatnumber".equals(key)) 
		{
			 // Only the positive button has a case, so Cancel, or closing the dialog, stores
			 // nothing.
			 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
		 		{
		 		    @Override
		 		public void onClick(DialogInterface dialog, int which)
		 		{
		 		    switch (which)
		 		    {
		 		    case DialogInterface.BUTTON_POSITIVE:
		 		         // "test" holds the format the main screen reads, the same store read
		 		         // when the dialog opens. Only Save writes it. Cancel leaves the
		 		         // stored positions, and they are reloaded the next time the dialog opens.
		 		         SharedPreferences preferences = getSharedPreferences("test", MODE_PRIVATE);
		 		         SharedPreferences.Editor editor = preferences.edit();
		 		         editor.putInt("position1", position1);
		 		         editor.putInt("position2", position2);
		 		         editor.putInt("position3", position3);
		 		         editor.putInt("position4", position4);
		 		         editor.commit();
		 		    	break;
		 		    }
		 		}
		 	};
		 	
		 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 	builder.setMessage(formatnumbertitle)
		 	.setPositiveButton(savechoice, dialogClickListener)
		 	.setNegativeButton(cancelchoice, dialogClickListener);
		 	
		 	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 // The layout is inflated again on every tap, so each dialog gets fresh spinners.
			 // Their labels come from the static strings, whatever language the layout itself is
			 // in.
			 View myview = inflater.inflate(R.layout.myspinnerlayouteng,null);
			 final Spinner decimalplacespinner= (Spinner) myview.findViewById(R.id.decimalplaces);
		 	 final Spinner decimalmarkspinner= (Spinner) myview.findViewById(R.id.decimalmark);
		 	 final Spinner thousandseparatorspinner= (Spinner) myview.findViewById(R.id.thousandseparator);
		 	 final Spinner groupingsizespinner= (Spinner) myview.findViewById(R.id.groupinsize);
			 
			 final TextView decimalplacetext=(TextView) myview.findViewById(R.id.decimalplacestxt);
			 final TextView decimalmarktext=(TextView) myview.findViewById(R.id.decimalmarktxt);
			 final TextView thousandseparatortext=(TextView) myview.findViewById(R.id.thousandseparatortxt);
			 final TextView groupingsizetext=(TextView) myview.findViewById(R.id.groupingsizetxt);
					
			decimalplacetext.setText(decimalplaces);
			decimalmarktext.setText(decimalmark);
			thousandseparatortext.setText(thousandseparator);
			groupingsizetext.setText(groupingsize);
			
			// Array order fixes what each stored index means: index n in this list means n+1
			// fraction digits, which formatmyresult must match.
			String[] decimalplaceitems = {decimalplaces1,decimalplaces2,decimalplaces3,decimalplaces4,decimalplaces5,decimalplaces6};
			
			ArrayAdapter<String> decimalplaceadapter = new ArrayAdapter<String>(hostActivity,
					android.R.layout.simple_spinner_item, decimalplaceitems);
			
			decimalplaceadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// set the adapter for the spinner
			decimalplacespinner.setAdapter(decimalplaceadapter);
			
			String[] decimalmarkitems = {decimalmark1,decimalmark2};
			
			ArrayAdapter<String> decimalmarkadapter = new ArrayAdapter<String>(hostActivity,
					android.R.layout.simple_spinner_item, decimalmarkitems);
			
			decimalmarkadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// set the adapter for the spinner
			decimalmarkspinner.setAdapter(decimalmarkadapter);
			
			String[] thousandseparatoritems = {thousandseparator1,thousandseparator2,thousandseparator3,thousandseparator4,thousandseparator5};
			
			ArrayAdapter<String> thousandseparatoradapter = new ArrayAdapter<String>(hostActivity,
					android.R.layout.simple_spinner_item, thousandseparatoritems);
			
			thousandseparatoradapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// set the adapter for the spinner
			thousandseparatorspinner.setAdapter(thousandseparatoradapter);
			
			
			String[] groupingsizeitems = {groupingsize1,groupingsize2,groupingsize3,groupingsize4};
			
			ArrayAdapter<String> groupingsizeadapter = new ArrayAdapter<String>(hostActivity,
					android.R.layout.simple_spinner_item, groupingsizeitems);
			
			groupingsizeadapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// set the adapter for the spinner

			groupingsizespinner.setAdapter(groupingsizeadapter);
		
			
			// Restore the saved spinner positions
			SharedPreferences prefs = getSharedPreferences("test", MODE_PRIVATE);
			// Defaults on first use: index 1 for two decimal places, index 1 for the point mark,
			// index 3 for the space separator, and index 0 for three-digit groups.
			position1 = prefs.getInt("position1", 1);
			position2 = prefs.getInt("position2", 1);
			position3 = prefs.getInt("position3", 3);
			position4 = prefs.getInt("position4", 0);
			
			
			// Selections are set before the listeners are attached, so the restored positions are
			// in place before any listener code runs.
			decimalplacespinner.setSelection(position1);
			decimalmarkspinner.setSelection(position2);
			thousandseparatorspinner.setSelection(position3);
			groupingsizespinner.setSelection(position4);
			
			
			// Must be assigned before the listeners, because formatmyresult writes to this field;
			// each new dialog repoints it at its own preview view.
			result = (TextView) myview.findViewById(R.id.result);
		 	 
			 // Each listener stores its own index, then passes the new index straight to
			 // formatmyresult with the other three fields, so the preview matches the spinners.
			 groupingsizespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						position4=position;
						
						 formatmyresult(showresult, position1, position2, position3,position);
						
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
			 	 });
			 
			 thousandseparatorspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						position3=position;
						
						// keep decimal mark and thousands separator different
						boolean mycond = (position3==0)&&(position2==0);
						// A conflict exists only when both spinners sit on index 0, the comma
						// labels, or both on index 1, the point labels. For example, with the
						// decimal mark on point (1), picking the point separator (1) moves the
						// decimal mark to comma (0).
						if ((position3==1)&&(position2==1))
						{
							mycond=true;
						}
						
						// The field is changed as well as the spinner, so the formatmyresult call
						// below uses the corrected mark straight away. When the other spinner's
						// listener fires after setSelection, it finds no conflict and does not
						// bounce back.
						if (mycond)
						{	if (position==0)
							{
								position2=1;
								decimalmarkspinner.setSelection(1);
							}
							else if (position==1)
							{
								position2=0;
								decimalmarkspinner.setSelection(0);
							}
						
						}
						
						
						 // The separator index is passed from the parameter and the other three
						 // from the fields, which include any decimal-mark correction made just
						 // above.
						 formatmyresult(showresult, position1, position2, position, position4);
						
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
			 	 });
			 
			 // Mirror of the separator listener: a decimal mark that clashes with the separator
			 // moves the separator to the other index.
			 decimalmarkspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						position2=position;
						// keep decimal mark and thousands separator different
						boolean mycond = (position3==0)&&(position2==0);
						if ((position3==1)&&(position2==1))
						{
							mycond=true;
						}
						if (mycond)
						{	if (position==0)
							{
								position3=1;
								thousandseparatorspinner.setSelection(1);
							}
							else if (position==1)
							{
								position3=0;
								thousandseparatorspinner.setSelection(0);
							}
						
						}
						 formatmyresult(showresult, position1, position, position3, position4);
						
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
			 	 });
			 
			 // Decimal places never conflict with another choice, so this listener only records
			 // the index and redraws the preview.
			 decimalplacespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						
						position1=position;
						 formatmyresult(showresult, position, position2, position3,position4);
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
			 	 });
			 
		 	builder.setView(myview);
		 	builder.show();
		 	// Returning false after showing the dialog hands the tap on to default preference
		 	// handling.
		 	return false;
		} else if ("reset".equals(key)) {
			 // Yes wipes every store this screen knows: the "test" format positions, the default
			 // preferences holding langchoice, and the "mainactivity" store holding the ads flag.
			 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case DialogInterface.BUTTON_POSITIVE:
				            //Yes button clicked
				        	SharedPreferences prefs = UserSettingActivityOld.this.getSharedPreferences(
									"test", Context.MODE_PRIVATE);
							SharedPreferences.Editor edit = prefs.edit();
							// commit writes synchronously, so each store is empty before the next
							// is cleared and before the app is relaunched.
							edit.clear();
							edit.commit();
							
							SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(appContext);
							SharedPreferences.Editor edit2 = prefs2.edit();
							edit2.clear();
							edit2.commit();
							
							
							SharedPreferences prefs3 = UserSettingActivityOld.this.getSharedPreferences(
									"mainactivity", Context.MODE_PRIVATE);
							
							
							SharedPreferences.Editor edit3 = prefs3.edit();
							edit3.clear();
							edit3.commit();
							
							// Logs what is left in "mainactivity" after its commit; getAll reads
							// the same instance that was just cleared.
							Map<String,?> keys = prefs3.getAll();

							for(Map.Entry<String,?> entry : keys.entrySet()){
							    Log.d("mapvalues2",entry.getKey() + ": " + 
							                          entry.getValue().toString());
							}
							
														
							Toast.makeText(UserSettingActivityOld.this, "All data cleared!", Toast.LENGTH_SHORT).show();
							
							// restart the app from its launcher activity
							Intent intent = hostActivity.getPackageManager().getLaunchIntentForPackage(hostActivity.getPackageName());
							// CLEAR_TOP drops any existing instance of the launcher activity above
							// the stack, so it starts again and reads the now empty preferences.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
				            
				            break;

				        case DialogInterface.BUTTON_NEGATIVE:
				            //No button clicked
				            break;
				        }
				    }
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(UserSettingActivityOld.this);
				builder.setMessage(askremovingdata).setPositiveButton(yesanswer, dialogClickListener)
				    .setNegativeButton(noanswer, dialogClickListener).show();
		}

		else {
			return false;
		}

		// Reached after "retour", "Privacy" and "reset"; each of these counts as handled.
		return true;
}
	
	/**
	 * Builds a DecimalFormat pattern and symbols from the four indexes and writes the formatted
	 * value into the current dialog's preview. The parameters shadow the fields of the same names,
	 * so callers can pass a new index before or after updating its field.
	 */
	public void formatmyresult(Double showresult,int position1,int position2,int position3,int position4)
   {
		
		String integerpattern ,decimalpattern;
		integerpattern="#";
		decimalpattern="##";
		
		// Index n gives n+1 optional fraction digits: index 1 gives "##", so 0.123456 shows as .12
		// and trailing zeros are dropped. An index outside 0 to 5 keeps the "##" default.
		if (position1==0)
		{
			 decimalpattern="#";
		}
		else if (position1==1)
		{
			 decimalpattern="##";
		}
		else if (position1==2)
		{
			 decimalpattern="###";
		}
		else if (position1==3)
		{
			 decimalpattern="####";
		}
		else if (position1==4)
		{
			 decimalpattern="#####";
		}
		else if (position1==5)
		{
			 decimalpattern="######";
		}
	      
	      // decimal separator character
	      int decimalseparator = 46;
	      // Index 0 picks one character and every other index picks the default, matching the two
	      // decimal-mark labels.
	      if (position2==0)
	      {
	    	  decimalseparator = 44;
	      }
	      
	      // grouping separator character
	      int groupingseparator = 32;
	      
	      // The five cases follow the order of the thousands separator labels; an index outside 0
	      // to 4 keeps the initial default.
	      if (position3==0)
	      {
	    	  groupingseparator = 44;
	      }
	      else if (position3==1)
	      {
	    	  groupingseparator = 46;
	      }
	      else if (position3==2)
	      {
	    	  groupingseparator = 8217;
	      }
	      else if (position3==3)
	      {
	    	  groupingseparator = 32;
	      }
	      else if (position3==4)
	      {
	    	  groupingseparator=729;
	      }
	     
	     
	      // Built with the default locale and then overridden for only the two separators, so the
	      // other symbols, such as the minus sign, still follow the locale.
	      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
	       
	      symbols.setDecimalSeparator((char)decimalseparator);
	      symbols.setGroupingSeparator((char)groupingseparator);
	      
	      // The grouping size comes from the digits after the last comma in the pattern: "###,###"
	      // groups by three and "####,####" by four.
	      if (position4==0)
	      {
	    	  integerpattern="###,###";
	    	  
	      }
	      else if (position4==1)
	      {
	    	  integerpattern="##,##,##0";
	      }
	      else if (position4==2)
	      {
	    	  integerpattern="####,####";
	      }
	      else if (position4==3)
	      {
	    	  // no grouping
	    	  integerpattern="#";
	      }
	      else
	      {
	    	  // Any index past the four grouping labels falls back to three-digit groups.
	    	  integerpattern="###,###";
	      }
	      
	      // With the defaults (1, 1, 3, 0) the pattern is "###,###.##", so the preview shows
	      // 1234567890.12 split into groups of three, using the chosen separator characters. The
	      // value rounds half-even, because DecimalFormat uses that mode unless told otherwise.
	      DecimalFormat decim1 = new DecimalFormat(integerpattern+"."+decimalpattern, symbols);
	      result.setText(decim1.format(showresult));
   }
}
