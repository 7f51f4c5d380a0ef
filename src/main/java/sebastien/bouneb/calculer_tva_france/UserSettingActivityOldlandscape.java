/*
 * Shows the app's settings screen, loading one of three preference XML resources and a matching
 * set of dialog strings in English, French or Italian, chosen from the stored "langchoice" value.
 * Clicks on preference rows go through onPreferenceTreeClick. Some rows close the screen, "reset"
 * wipes three preference files and relaunches the app, and "formatnumber" opens a dialog of four
 * spinners that edit the number format. The spinner listeners keep the chosen indices in the
 * position fields and redraw a sample number through formatmyresult, and the dialog's Save button
 * persists those same fields to the "test" preference file. The localized strings are static
 * fields filled in onCreate, so onCreate must run before any dialog is built.
 */
package sebastien.bouneb.calculer_tva_france;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class UserSettingActivityOldlandscape extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener 
{
	
	/**
	 * Holds "Version " plus the package's versionName, or stays null if the package lookup fails;
	 * it is the fallback summary of the "version" row.
	 */
	String version;
    boolean enableads;
    /**
     * Localized labels are static and reassigned on each onCreate, so dialogs show the language
     * set by the most recent onCreate of any instance.
     */
    static String yesanswer;
	static String askremovingdata;
	static String noanswer;
	Context context;
	static String formatnumbertitle;
	static String savechoice;
	static String cancelchoice;
	/**
	 * Fixed sample value that the format dialog renders as a live preview; with two decimal places
	 * DecimalFormat rounds half-even, so the fraction shows as 12.
	 */
	double showresult=1234567890.123456;
	/**
	 * Spinner indices for decimal places, decimal mark, thousands separator and grouping size. The
	 * spinner listeners write them, each opening of the dialog reloads them from "test", and only
	 * Save persists them.
	 */
	int position1=0,position2=0,position3=0,position4=0;
	
	//------------For Spinner----------------------------
	
	static String decimalplaces;
	/**
	 * Option labels for the four spinners; their order must match the index branches in
	 * formatmyresult, since the spinner position is what gets stored and interpreted.
	 */
	static String decimalplaces1;
	static String decimalplaces2;
	static String decimalplaces3;
	static String decimalplaces4;
	static String decimalplaces5;
	static String decimalplaces6;
	static String decimalmark;
	static String decimalmark1;
	static String decimalmark2;
	static String thousandseparator;
	static String thousandseparator1;
	static String thousandseparator2;
	static String thousandseparator3;
	static String thousandseparator4;
	static String thousandseparator5;
	static String groupingsize;
	static String groupingsize1;
	static String groupingsize2;
	static String groupingsize3;
	static String groupingsize4;
	Button save,cancel;
	Context appContext;
	Context hostActivity;
	TextView result;
	//------------------------------------------------------
	boolean enablelandscape;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The version lookup runs before super.onCreate because it needs only the package manager;
		// a failed lookup leaves version null rather than aborting.
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = "Version " + pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		
		// The application context is used when the reset dialog clears the default preferences;
		// hostActivity is the activity itself, used for the spinner adapters and the relaunch
		// intent.
		appContext=this.getApplicationContext();
		hostActivity=this;
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		// langchoice is stored as a string: "1" is replaced below by MainActivity.automaticlang,
		// "2" loads English, "3" French, "4" Italian, and any other number falls to the English
		// branch.
		String langvalue = sharedPreferences.getString("langchoice", "1");
		SharedPreferences prefs3 = this.getSharedPreferences("mainactivity", MODE_PRIVATE);
        enableads=prefs3.getBoolean("youenableads",true);
		
		// Integer.valueOf throws NumberFormatException if the stored value is not numeric, which
		// would stop the screen from opening.
		int langchoice=Integer.valueOf(langvalue);
		Log.i("whatvalue", langvalue);
		if(langchoice==1)
    	{
    		// Automatic is resolved before the branches, so automaticlang must itself be 2, 3 or 4
    		// to pick a specific language; any other value lands in the English default.
    		langchoice=MainActivity.automaticlang;
    	}
		
		if(langchoice==2)
		{
			//Add the elements of the preference screen in English
	        yesanswer="Yes";
	        noanswer="No";
	        formatnumbertitle="Format Number";
	        savechoice="Save";
	        cancelchoice="Cancel";
	        //------------For Spinner----------------------------
			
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
			 thousandseparator3="1\u2019234 (Apostrophe)";
			 thousandseparator4="1 234 (Space)";
			 thousandseparator5="1\u02D9234 (Apostrophe)";
			 groupingsize="Grouping size";
			 groupingsize1="3 digits";
			 groupingsize2="Indian System";
			 groupingsize3="4 digits";
			 groupingsize4="None";
			 askremovingdata="Do you really want to clear all data from VAT Calculator?";
			
			//---------------------------------------------------
			this.addPreferencesFromResource(R.xml.settingsen);
			
		}
		else if(langchoice==3)
		{
			//Add the elements of the preference screen in French
			yesanswer="Yes";
	        noanswer="No";
	        formatnumbertitle="Format de nombre";
	        savechoice="Sauvegarder";
	        cancelchoice="Annuler";
	        //------------For Spinner----------------------------
			
			decimalplaces="Chiffres apr\u00E8s la virgule";
			 decimalplaces1="1 (Dixi\u00E8me)";
			 decimalplaces2="2 (Centi\u00E8me)";
			 decimalplaces3="3 (Milli\u00E8me)";
			 decimalplaces4="4 (Dix-milli\u00E8me)";
			 decimalplaces5="5 (Cent-mill\u00E8me)";
			 decimalplaces6="6 (Millioni\u00E8me)";
			 decimalmark="S\u00E9parateur partie d\u00E9cimale";
			 decimalmark1="0,12 (Virgule)";
			 decimalmark2="0.12 (Point)";
			 thousandseparator="S\u00E9parateur des milliers";
			 thousandseparator1="1,234 (Virgule)";
			 thousandseparator2="1.234 (Point)";
			 thousandseparator3="1\u2019234 (Apostrophe)";
			 thousandseparator4="1 234 (Espace)";
			 thousandseparator5="1\u02D9234 (Apostrophe)";
			 groupingsize="Taille du groupage";
			 groupingsize1="3 chiffres";
			 groupingsize2="Syst\u00E8me indien";
			 groupingsize3="4 chiffres";
			 groupingsize4="Aucun";
			 askremovingdata="Voulez-vous vraiment supprimer toutes les donn\u00E9es de VAT Calculator?";
			 
			//---------------------------------------------------

			this.addPreferencesFromResource(R.xml.settings);	
				
		}else if(langchoice==4)
		{
			// Here the XML is added before the strings are set; the order does not matter because
			// the strings are only read later, when a dialog opens.
			this.addPreferencesFromResource(R.xml.settingsit);
			
			//Italian
			 yesanswer="S\u00EC";
		     noanswer="Non";
		     formatnumbertitle="Formato numerico";
		     savechoice="Salvare";
		     cancelchoice="Annullare";
		     //------------For Spinner----------------------------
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
		 	 thousandseparator3="1\u2019234 (Apostrofo)";
		 	 thousandseparator4="1 234 (Spazio)";
		 	 thousandseparator5="1\u02D9234 (Apostrofo)";
		 	 groupingsize="Dimensione del groupage";
		 	 groupingsize1="3 cifre";
		 	 groupingsize2="Sistema indiano";
		 	 groupingsize3="4 cifre";
		 	 groupingsize4="No";
		 	 askremovingdata="Sei sicuro di voler cancellare tutti i dati del calcolatore dell'IVA?";
		    //---------------------------------------------------

		}
		else
		{
			 // Fallback for any unrecognized language number: the same English strings and
			 // resource as choice 2.
			 yesanswer="Yes";
		        noanswer="No";
		        formatnumbertitle="Format Number";
		        savechoice="Save";
		        cancelchoice="Cancel";
		        //------------For Spinner----------------------------
				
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
				 thousandseparator3="1\u2019234 (Apostrophe)";
				 thousandseparator4="1 234 (Space)";
				 thousandseparator5="1\u02D9234 (Apostrophe)";
				 groupingsize="Grouping size";
				 groupingsize1="3 digits";
				 groupingsize2="Indian System";
				 groupingsize3="4 digits";
				 groupingsize4="None";
				 askremovingdata="Do you really want to clear all data from VAT Calculator?";
				
				//---------------------------------------------------
			this.addPreferencesFromResource(R.xml.settingsen);
		}
		

		// Every resource loaded above must define the "version", "keeplandscape" and "langchoice"
		// keys, since findPreference returns null for a missing key and the calls below use the
		// result directly.
		PreferenceScreen prefScreen = this.getPreferenceScreen();
		SharedPreferences sh = prefScreen.getSharedPreferences();
		Preference myPref = findPreference("version");
		// A stored "version" value takes precedence over the live package version; the computed
		// string shows only when none is stored.
		myPref.setSummary(sh.getString("version",version));
		// The landscape option is enabled unconditionally here, whatever value is stored.
		getPreferenceScreen().findPreference("keeplandscape").setEnabled(true);

		 Preference.OnPreferenceChangeListener mPreferenceChangeListenerlang= new Preference.OnPreferenceChangeListener() {
			
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Restart the screen so the new language is applied
				if(Integer.parseInt((String) newValue) >= 0)
				{
					// Finishing and restarting with the same intent reruns onCreate, which reloads
					// the strings and XML for the new language; returning true lets the preference
					// store the new value.
					Intent intent = getIntent();
				    finish();
				    startActivity (intent);
				}
				
				return true;
			}
		};
		findPreference("langchoice").setOnPreferenceChangeListener(mPreferenceChangeListenerlang);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		
	}

	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			final Preference preference) {
	
		// Returns true for the handled rows "retour", "Privacy" and "reset", and false for
		// "formatnumber" and unknown keys, so the default click handling also runs for those.
		String key=preference.getKey();
	
		if("retour".equals(key))
    	 {
			finish();
    	 }
		else if("Privacy".equals(key))
		{
			// The static flag is set before finishing so it is already in place when control
			// returns to MainActivity.
			MainActivity.showotherprivacy=true;
			finish();
		}
		else if("formatnumber".equals(key))
		{

	        // Save copies the four position fields, as last changed by the spinners, into the
	        // "test" file; commit writes synchronously. Cancel writes nothing.
	        DialogInterface.OnClickListener dialogClickListener3 = new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                switch (which){
	                case DialogInterface.BUTTON_POSITIVE:
	                	//----------------Persistent Storage----------------------------
	    				SharedPreferences preferences =getSharedPreferences("test", MODE_PRIVATE);
	    				SharedPreferences.Editor editor = preferences.edit();
	    				editor.putInt("position1", position1);
	    				editor.putInt("position2", position2);
	    				editor.putInt("position3", position3);
	    				editor.putInt("position4", position4);
	    				editor.commit();
	                
	    				break;
	                    

	                case DialogInterface.BUTTON_NEGATIVE:
	                	
	                	
	                    break;
	                }
	            }
	        };
	        // The builder gets its message and buttons now, but the spinner layout is attached and
	        // shown only at the end of this branch, after the listeners are wired.
	        AlertDialog.Builder builder3 = new AlertDialog.Builder(UserSettingActivityOldlandscape.this);
	        builder3.setMessage(formatnumbertitle)
	            .setPositiveButton(savechoice, dialogClickListener3)
	            .setNegativeButton(cancelchoice, dialogClickListener3);

	    
	        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout;
	        
	        // A fresh layout is inflated on every click, so the spinners and the result TextView
	        // are new each time, and the result field is repointed to the new view below.
	        layout = inflater.inflate(R.layout.myspinnerlayouteng,null);

	        final Spinner decimalplacesspinner;
	        final Spinner decimalmarkspinner;
	        final Spinner thousandseparatorspinner;
	        final Spinner groupinsizespinner;
	        
	        TextView decimalplacestext;
			final TextView decimalmarktext;
			TextView thousandseparatortext;
			TextView groupingsizetext;

	        
	    	decimalplacesspinner = (Spinner) layout.findViewById(R.id.decimalplaces);
			decimalmarkspinner = (Spinner) layout.findViewById(R.id.decimalmark);
			thousandseparatorspinner = (Spinner) layout.findViewById(R.id.thousandseparator);
			groupinsizespinner = (Spinner) layout.findViewById(R.id.groupinsize);
	        
	        decimalplacestext = (TextView) layout.findViewById(R.id.decimalplacestxt);
			decimalmarktext = (TextView) layout.findViewById(R.id.decimalmarktxt);
			thousandseparatortext = (TextView) layout.findViewById(R.id.thousandseparatortxt);
			groupingsizetext = (TextView) layout.findViewById(R.id.groupingsizetxt);
	        
			
			
			decimalplacestext.setText(decimalplaces);
			decimalmarktext.setText(decimalmark);
			thousandseparatortext.setText(thousandseparator);
			groupingsizetext.setText(groupingsize);
			
	    	// Item order here defines the indices stored as position1..4 and interpreted by
	    	// formatmyresult; reordering one without the other changes what saved values mean.
	    	String[] decimalplacesitems = new String[] { decimalplaces1, decimalplaces2,decimalplaces3,decimalplaces4,decimalplaces5,decimalplaces6};

	    	ArrayAdapter<String> decimalplacesadapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, decimalplacesitems);
			decimalplacesadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			decimalplacesspinner.setAdapter(decimalplacesadapter);
			
			String[] decimalmarkitems = new String[] { decimalmark1,decimalmark2 };
			
			ArrayAdapter<String> decimalmarkadapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, decimalmarkitems);
			decimalmarkadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			decimalmarkspinner.setAdapter(decimalmarkadapter);
			
			String[] thousandseparatoritems = new String[] { thousandseparator1,thousandseparator2,thousandseparator3,thousandseparator4,thousandseparator5 };
			
			ArrayAdapter<String> thousandseparatoradapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, thousandseparatoritems);
			thousandseparatoradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			thousandseparatorspinner.setAdapter(thousandseparatoradapter);
			
			String[] groupingsizeitems = new String[] {groupingsize1,groupingsize2,groupingsize3,groupingsize4 };
			
			ArrayAdapter<String> groupingsizeadapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, groupingsizeitems);
			groupingsizeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			groupinsizespinner.setAdapter(groupingsizeadapter);
			
			//----------------Persistent Storage----------------------------
			SharedPreferences preferences =getSharedPreferences("test", MODE_PRIVATE);
			// The defaults are two places, point, space and groups of 3. Point with space never
			// clashes, so the first preview is valid before anything is saved.
			// The fields are refreshed here because Cancel does not write them back. A cancelled
			// edit is discarded the next time the dialog opens.
			position1 = preferences.getInt("position1", 1);
			position2 = preferences.getInt("position2", 1);
			position3 = preferences.getInt("position3", 3);
			position4 = preferences.getInt("position4", 0);
			// Selections are applied before the listeners below are attached.
			decimalplacesspinner.setSelection(position1);
			decimalmarkspinner.setSelection(position2);
			thousandseparatorspinner.setSelection(position3);
			groupinsizespinner.setSelection(position4);
			//---------------------------------------------------------------
	
			result=(TextView) layout.findViewById(R.id.result);
			
			// Each listener stores its index in the shared field and redraws the preview. It
			// passes its own position directly and the other three indices from the fields.
			groupinsizespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener( ) {

				@Override
				public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
					position4=position;
					formatmyresult(showresult,position1, position2,position3,position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			
			thousandseparatorspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener( ) {

				@Override
				public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
					position3=position;
					
					// The thousands separator and the decimal mark must not be the same character
					if((position3==0&&position2==0)||(position3==1&&position2==1))
					{
						if(position==0)
						{
							position2=1;
							decimalmarkspinner.setSelection(1);	
						}
						else if(position==1)
						{
							position2=0;
							decimalmarkspinner.setSelection(0);	
						}
								
					}

					formatmyresult(showresult,position1, position2,position,position4);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			decimalmarkspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener( ) {

				@Override
				public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {
					position2=position;
					
					// The decimal mark and the thousands separator must not be the same character
					if((position3==0&&position2==0)||(position3==1&&position2==1))
					{
						// Mirror of the separator rule: picking mark 1 while the separator is 1
						// moves the separator to 0, and picking mark 0 while the separator is 0
						// moves it to 1.
						if(position==0)
						{
							position3=1;
							thousandseparatorspinner.setSelection(1);	
						}
						else if(position==1)
						{
							position3=0;
							thousandseparatorspinner.setSelection(0);	
						}
								
					}

					formatmyresult(showresult,position1, position,position3,position4);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			
			 decimalplacesspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener( ) {
					@Override
					public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
						position1=position;
						formatmyresult(showresult,position, position2, position3,position4);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			
			 
			
				
				builder3.setView(layout);
				builder3.show();
				// Returning false after showing the dialog lets the default preference click
				// handling run as well.
				return false;

		}
		else if("reset".equals(key))
		{
			DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) 
			    {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	// All three preference files are cleared with commit, which writes
			        	// synchronously, so the stores are already empty when the app is
			        	// relaunched below.
			        	getSharedPreferences("test", MODE_PRIVATE).edit().clear().commit();
			        	PreferenceManager.getDefaultSharedPreferences(appContext).edit().clear().commit();
			        	getSharedPreferences("mainactivity", MODE_PRIVATE).edit().clear().commit();
						
						SharedPreferences prefs2 = getSharedPreferences("mainactivity", MODE_PRIVATE);

						 // The entries of "mainactivity" are logged right after clearing; the map
						 // is empty unless something wrote to it in between.
						 Map<String, ?> keys = prefs2.getAll();

						   for(Map.Entry<String, ?> entry : keys.entrySet()){
						       Log.d("mapvalues2",entry.getKey() + ": " + 
						               entry.getValue().toString());

						   }
						   
						   Toast.makeText(UserSettingActivityOldlandscape.this, "All data cleared!", Toast.LENGTH_SHORT).show();

						   // The launcher intent for this package, with FLAG_ACTIVITY_CLEAR_TOP,
						   // restarts from the app's entry activity and closes activities above it
						   // if it is already in the task.
						   Intent mStartActivity = hostActivity.getPackageManager().getLaunchIntentForPackage(hostActivity.getPackageName() );

						   mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						   startActivity(mStartActivity);	
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:

			            break;
			        }
			    }
			};



			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setMessage(askremovingdata).setPositiveButton(yesanswer, dialogClickListener2)
			    .setNegativeButton(noanswer, dialogClickListener2).show();
		}
		else
		{
			// Any other key is left to the default handling.
			return false;
		}
		return true;
	}

	/**
	 * Builds a DecimalFormat pattern from the four indices and writes the formatted value into
	 * result, which only the format dialog sets. For example, indices 1, 1, 3, 0 give
	 * "###,###.##", which groups 1234567890 in threes and rounds the fraction half-even to 12; the
	 * '#' digits drop trailing zeros.
	 */
	public void formatmyresult(Double formatthis,int position1,int position2,int position3,int position4)
	{
		 // position1 is the spinner index, one less than the number of places: index 0 gives one
		 // '#' and index 5 gives six, while out-of-range values fall back to two.
		 String decimalpattern="##";
		 if(position1==0)
			 decimalpattern="#";
		 else if(position1==1)
			 decimalpattern="##";
		 else if(position1==2)
			 decimalpattern="###";
		 else if(position1==3)
			 decimalpattern="####";
		 else if(position1==4)
			 decimalpattern="#####";
		 else if(position1==5)
			 decimalpattern="######";
		 else
			 decimalpattern="##";
		 
		 // Index 0 takes the first character code and every other index takes the second.
		 int decimalseparator;
		 if(position2==0)
			 decimalseparator=44;
		 else
			 decimalseparator=46;
		 
		 int groupingseparator;
		 // Index 3 has no branch of its own and shares the final else with out-of-range values.
		 if(position3==0)
			 groupingseparator=44;
		 else if(position3==1)
			 groupingseparator=46;
		 else if(position3==2)
			 groupingseparator=8217;
		 else if(position3==4)
			 groupingseparator=729;
		 else
			 groupingseparator=32;
		 
		 // Index 1 uses the Indian-system pattern and index 2 groups by four. Index 3, "#", has no
		 // grouping comma, so the digits run together, and out-of-range values fall back to groups
		 // of three.
		 String integerpattern="###,###";
		 if(position4==0)
			 integerpattern="###,###";
		 else if(position4==1)
			 integerpattern="##,##,##0";
		 else if(position4==2)
			 integerpattern="####,####";
		 else if(position4==3)
		 integerpattern="#";
		 else
			 integerpattern="###,###";
		 
		 // The symbols start from the default locale, and only the two separators are overridden,
		 // so other symbols such as the minus sign follow the device locale.
		 final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
         symbols.setDecimalSeparator((char)decimalseparator);
         symbols.setGroupingSeparator((char)groupingseparator);

         // The literal '.' joining the two parts is the pattern's decimal placeholder, which
         // DecimalFormat renders as the chosen decimal separator.
         DecimalFormat decim = new DecimalFormat(integerpattern+"."+decimalpattern, symbols);
         String formatted = decim.format(formatthis);
         
         result.setText( formatted);
	}

}
