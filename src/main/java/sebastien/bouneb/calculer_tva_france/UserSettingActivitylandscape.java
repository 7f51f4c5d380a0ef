/*
 * Builds a landscape settings screen whose fragment picks one of four preference layouts (English,
 * French, Italian or Spanish) and a matching set of UI strings from a saved language choice. A
 * "Format Number" preference opens a dialog with four spinners (decimal places, decimal mark,
 * thousands separator, grouping), and each spinner change reformats a fixed sample number through
 * formatmyresult; Save writes the four spinner indexes to the "test" preference file. Other
 * preferences close the screen, set a privacy flag on MainActivity, relaunch the screen after a
 * language change, or wipe three preference files and restart the app. The activity stores the
 * version name and application context in static fields that the fragment reads later.
 */
package sebastien.bouneb.calculer_tva_france;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Map;

/**
 * Hosts MyPreferenceFragment in place of the activity's content view and records the app version
 * for the fragment's "version" summary.
 */
public class UserSettingActivitylandscape extends PreferenceActivity {
/**
 * Application context, not the activity, so the reset Toast has a context tied to the app rather
 * than to this screen.
 */
static Context hostActivity2;
/**
 * Set in onCreate and read by the fragment; if the package lookup fails it keeps whatever value it
 * already held, which is null on the first launch.
 */
static String version;
    MainActivity firstactivity;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show the preference fragment
        getFragmentManager().beginTransaction().replace(android.R.id.content,new MyPreferenceFragment()).commit();
        hostActivity2 = getApplicationContext();
        // get app version
        try {
            // versionName is read from this package's own PackageInfo, so NameNotFoundException is
            // only caught because the API declares it.
            version = "Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static so the framework can recreate it without an outer instance; it reads the outer
     * class's static fields instead.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {
        Context hostActivity;
        /**
         * Static UI strings filled by onCreate for the chosen language; the dialogs built later
         * read them, so they must be set before any click listener runs.
         */
        static String decimalplaces,decimalplaces1,decimalplaces2,decimalplaces3,decimalplaces4,decimalplaces5,decimalplaces6,decimalmark,decimalmark1,decimalmark2,thousandseparator,thousandseparator1,thousandseparator2,thousandseparator3,thousandseparator4,thousandseparator5,groupingsize,groupingsize1,groupingsize2,groupingsize3,groupingsize4,formatnumbertitle,savechoice,cancelchoice,yesanswer,noanswer,askremovingdata;
        /**
         * Selected indexes of the decimal-places, decimal-mark, thousands-separator and grouping
         * spinners, in that order; the spinner listeners, formatmyresult and the Save button all
         * share them.
         */
        int position1=0,position2=0,position3=0,position4=0;
        TextView result;
        /**
         * Sample value 1234567890.123456 shown in the dialog preview, large enough to show
         * grouping and six fraction digits.
         */
        double showresult = 1.234567890123456E09;
        int whichlang;
        boolean enableads,enablelandscape;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            hostActivity = getActivity();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(hostActivity);
            // "1" is the default when no language has been chosen and stands for automatic
            // detection.
            String chooselang = sharedPref.getString("langchoice","1");
            SharedPreferences obj = getActivity().getSharedPreferences("mainactivity", Context.MODE_PRIVATE);
            enableads = obj.getBoolean("youenableads",true);

            enablelandscape = sharedPref.getBoolean("keeplandscape",false);
            // Integer.valueOf throws NumberFormatException if the stored value is not numeric.
            whichlang = Integer.valueOf(chooselang);
            Log.i("whatvalue",chooselang);
                // Automatic mode is replaced by MainActivity.automaticlang, so the chain below
                // only ever sees a concrete language code.
                if(whichlang == 1){
                    whichlang = MainActivity.automaticlang;
                }

            // Load the preferences from an XML resource
            if(whichlang == 2) {
                // Each branch loads the XML before setting strings; findPreference calls further
                // down need the screen loaded by one of these branches.
                addPreferencesFromResource(R.xml.settingsen);
                yesanswer = "Yes";
                noanswer = "No";
                formatnumbertitle = "Format Number";
                savechoice = "Save";
                cancelchoice = "Cancel";
                decimalplaces = "Decimal places";
                decimalplaces1 = "1 (Tenths)";
                decimalplaces2 = "2 (Hundredths)";
                decimalplaces3 = "3 (Thousandths)";
                decimalplaces4 = "4 (Ten-Thousandths)";
                decimalplaces5 = "5 (Hundred-Thousandths)";
                decimalplaces6 = "6 (Millinths)";
                decimalmark = "Decimal mark";
                decimalmark1 = "0,12 (Comma)";
                decimalmark2 = "0.12 (Point)";
                thousandseparator = "Thousands separator";
                thousandseparator1 = "1,234 (Comma)";
                thousandseparator2 = "1.234 (Point)";
                thousandseparator3 = "1’234 (Apostrophe)";
                thousandseparator4 = "1 234 (Space)";
                thousandseparator5 = "1˙234 (Apostrophe)";
                groupingsize = "Grouping size";
                groupingsize1 = "3 digits";
                groupingsize2 = "Indian System";
                groupingsize3 = "4 digits";
                groupingsize4 = "None";
                askremovingdata = "Do you really want to clear all data from VAT Calculator?";
            } else if(whichlang == 3) {
                addPreferencesFromResource(R.xml.settings);
                yesanswer = "Oui";
                noanswer = "Non";
                formatnumbertitle = "Format de nombre";
                savechoice = "Sauvegarder";
                cancelchoice = "Annuler";
                decimalplaces = "Chiffres après la virgule";
                decimalplaces1 = "1 (Dixième)";
                decimalplaces2 = "2 (Centième)";
                decimalplaces3 = "3 (Millième)";
                decimalplaces4 = "4 (Dix-millième)";
                decimalplaces5 = "5 (Cent-millème)";
                decimalplaces6 = "6 (Millionième)";
                decimalmark = "Séparateur partie décimale";
                decimalmark1 = "0,12 (Virgule)";
                decimalmark2 = "0.12 (Point)";
                thousandseparator = "Séparateur des milliers";
                thousandseparator1 = "1,234 (Virgule)";
                thousandseparator2 = "1.234 (Point)";
                thousandseparator3 = "1’234 (Apostrophe)";
                thousandseparator4 = "1 234 (Espace)";
                thousandseparator5 = "1˙234 (Apostrophe)";
                groupingsize = "Taille du groupage";
                groupingsize1 = "3 chiffres";
                groupingsize2 = "Système indien";
                groupingsize3 = "4 chiffres";
                groupingsize4 = "Aucun";
                askremovingdata = "Voulez-vous vraiment supprimer toutes les données de VAT Calculator?";
            } else if(whichlang == 4) {
                addPreferencesFromResource(R.xml.settingsit);
                yesanswer = "Sì";
                noanswer = "Non";
                formatnumbertitle = "Formato numerico";
                savechoice = "Salvare";
                cancelchoice = "Annullare";
                decimalplaces = "Figure dopo il punto decimale";
                decimalplaces1 = "1 (Decimo)";
                decimalplaces2 = "2 (Centesimo)";
                decimalplaces3 = "3 (Millesimo)";
                decimalplaces4 = "4 (Decimillesimo)";
                decimalplaces5 = "5 (Un centinaio di millesimo)";
                decimalplaces6 = "6 (Milionesimo)";
                decimalmark = "Separatore della parte decimale";
                decimalmark1 = "0,12 (Virgola)";
                decimalmark2 = "0.12 (Punto)";
                thousandseparator = "Separatore di migliaia";
                thousandseparator1 = "1,234 (Virgola)";
                thousandseparator2 = "1.234 (Punto)";
                thousandseparator3 = "1’234 (Apostrofo)";
                thousandseparator4 = "1 234 (Spazio)";
                thousandseparator5 = "1˙234 (Apostrofo)";
                groupingsize = "Dimensione del groupage";
                groupingsize1 = "3 cifre";
                groupingsize2 = "Sistema indiano";
                groupingsize3 = "4 cifre";
                groupingsize4 = "No";
                askremovingdata = "Sei sicuro di voler cancellare tutti i dati del calcolatore dell'IVA?";
            } else if(whichlang == 5) {
                addPreferencesFromResource(R.xml.settingses);
                yesanswer = "Sí";
                noanswer = "No";
                formatnumbertitle = "Número de formato";
                savechoice = "Guardar";
                cancelchoice = "Cancelar";
                decimalplaces = "Lugares decimales";
                decimalplaces1 = "1 (Décimas)";
                decimalplaces2 = "2 (Centésimas)";
                decimalplaces3 = "3 (milésimas)";
                decimalplaces4 = "4 (diez milésimas)";
                decimalplaces5 = "5 (centésimas mil)";
                decimalplaces6 = "6 (Millinto)";
                decimalmark = "Marca decimal";
                decimalmark1 = "0,12 (Coma)";
                decimalmark2 = "0.12 (Punto)";
                thousandseparator = "Separador de miles";
                thousandseparator1 = "1,234 (Coma)";
                thousandseparator2 = "1.234 (Punto)";
                thousandseparator3 = "1'234 (Apostrophe)";
                thousandseparator4 = "1 234 (espacio)";
                thousandseparator5 = "1˙234 (Apostrophe)";
                groupingsize = "Tamaño de agrupamiento";
                groupingsize1 = "3 dígitos";
                groupingsize2 = "Sistema indio";
                groupingsize3 = "4 dígitos";
                groupingsize4 = "Ninguno";
                askremovingdata = "¿Realmente desea borrar todos los datos de la calculadora de IVA?";
            } else {
                // Any code other than 2–5, including an automatic value outside that range, falls
                // back to the English strings and layout.
                yesanswer = "Yes";
                noanswer = "No";
                formatnumbertitle = "Format Number";
                savechoice = "Save";
                cancelchoice = "Cancel";
                decimalplaces = "Decimal places";
                decimalplaces1 = "1 (Tenths)";
                decimalplaces2 = "2 (Hundredths)";
                decimalplaces3 = "3 (Thousandths)";
                decimalplaces4 = "4 (Ten-Thousandths)";
                decimalplaces5 = "5 (Hundred-Thousandths)";
                decimalplaces6 = "6 (Millinths)";
                decimalmark = "Decimal mark";
                decimalmark1 = "0,12 (Comma)";
                decimalmark2 = "0.12 (Point)";
                thousandseparator = "Thousands separator";
                thousandseparator1 = "1,234 (Comma)";
                thousandseparator2 = "1.234 (Point)";
                thousandseparator3 = "1’234 (Apostrophe)";
                thousandseparator4 = "1 234 (Space)";
                thousandseparator5 = "1˙234 (Apostrophe)";
                groupingsize = "Grouping size";
                groupingsize1 = "3 digits";
                groupingsize2 = "Indian System";
                groupingsize3 = "4 digits";
                groupingsize4 = "None";
                askremovingdata = "Do you really want to clear all data from VAT Calculator?";
                // default language is English
                addPreferencesFromResource(R.xml.settingsen);

            }
            // A stored "version" key takes priority; otherwise the summary shows the value the
            // activity read from the package.
            SharedPreferences sharedPrefs = getPreferenceScreen().getSharedPreferences();
            findPreference("version").setSummary(sharedPrefs.getString("version", version));

            // Each click builds a new dialog and view, so spinner state always starts from the
            // saved indexes, not from the last unsaved session.
            findPreference("formatnumber").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Log.i("test0924", "ok");

                    // dialog box for format numbers
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // when click on save then save user choice
                            if (which == DialogInterface.BUTTON_POSITIVE){

                                // Only Save writes; Cancel or dismissing leaves "test" unchanged,
                                // and the next dialog reloads the old indexes even though the
                                // fields may hold unsaved ones.
                                SharedPreferences sp = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt("position1",position1);
                                editor.putInt("position2",position2);
                                editor.putInt("position3",position3);
                                editor.putInt("position4",position4);
                                // commit() writes synchronously, so the values are on disk before
                                // the dialog closes.
                                editor.commit();

                            }

                            }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The localized title goes in as the dialog message; both buttons share one
                    // listener, which acts only on BUTTON_POSITIVE.
                    builder.setMessage(formatnumbertitle).setPositiveButton(savechoice, dialogClickListener)
                            .setNegativeButton(cancelchoice, dialogClickListener);

                    LayoutInflater lf = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null root because the AlertDialog becomes its parent through
                    // setView below.
                    View v = lf.inflate(R.layout.myspinnerlayouteng, null);
                    final Spinner decimalplacesspinner = (Spinner) v.findViewById(R.id.decimalplaces);
                    final Spinner decimalmarkspinner = (Spinner) v.findViewById(R.id.decimalmark);
                    final Spinner thousandseparatorspinner = (Spinner) v.findViewById(R.id.thousandseparator);
                    final Spinner groupingspinner = (Spinner) v.findViewById(R.id.groupinsize);

                    final TextView decimalplacestxt = (TextView) v.findViewById(R.id.decimalplacestxt);
                    final TextView decimalmarktxt = (TextView) v.findViewById(R.id.decimalmarktxt);
                    final TextView thousandseparatortxt = (TextView) v.findViewById(R.id.thousandseparatortxt);
                    final TextView groupingtxt = (TextView) v.findViewById(R.id.groupingsizetxt);

                    decimalplacestxt.setText(decimalplaces);
                    decimalmarktxt.setText(decimalmark);
                    thousandseparatortxt.setText(thousandseparator);
                    groupingtxt.setText(groupingsize);

                    // Array order must match the index meanings in formatmyresult: index 0 is one
                    // fraction digit, up to index 5 for six.
                    String[] decimalplacesItems = new String[]{
                            decimalplaces1,
                            decimalplaces2,
                            decimalplaces3,
                            decimalplaces4,
                            decimalplaces5,
                            decimalplaces6
                    };

                    // The same two layout resources are used for all four adapters so the spinners
                    // look alike.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, decimalplacesItems);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    decimalplacesspinner.setAdapter(dataAdapter);

                    String[] decimalmarkItems = new String[]{
                            decimalmark1,
                            decimalmark2
                    };
                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, decimalmarkItems);
                    dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    decimalmarkspinner.setAdapter(dataAdapter1);

                    String[] thousandseparatorItems = new String[]{
                            thousandseparator1,
                            thousandseparator2,
                            thousandseparator3,
                            thousandseparator4,
                            thousandseparator5
                    };

                    ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, thousandseparatorItems);
                    dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    thousandseparatorspinner.setAdapter(dataAdapter2);

                    String[] groupingItems = new String[]{
                            groupingsize1,
                            groupingsize2,
                            groupingsize3,
                            groupingsize4
                    };

                    ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, groupingItems);
                    dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    groupingspinner.setAdapter(dataAdapter3);

                    // Same private file that Save writes to, so indexes persist between dialog
                    // openings and app restarts.
                    SharedPreferences sp = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
                    // Defaults when nothing is saved: 2 decimals, point as decimal mark, space as
                    // thousands separator, 3-digit grouping.
                    // Fields are set before the listeners are attached, because spinners report
                    // their initial selection on layout and each callback formats with all four
                    // fields.
                    position1 = sp.getInt("position1",1);
                    position2 = sp.getInt("position2",1);
                    position3 = sp.getInt("position3",3);
                    position4 = sp.getInt("position4",0);
                    // setSelection here only sets the starting item; the listeners attached below
                    // receive it when the spinners are laid out.
                    decimalplacesspinner.setSelection(position1);
                    decimalmarkspinner.setSelection(position2);
                    thousandseparatorspinner.setSelection(position3);
                    groupingspinner.setSelection(position4);
                    // Assigned before any listener can fire because formatmyresult writes into
                    // this shared field; each opening replaces it with the new dialog's TextView.
                    result = (TextView) v.findViewById(R.id.result);


                    // Grouping is independent of the other choices, so only its own index changes
                    // before the preview is refreshed.
                    groupingspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // called when user selects a grouping size
                            position4 = position;
                            formatmyresult(showresult,position1,position2,position3,position4);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    thousandseparatorspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // called when user selects a thousands separator
                            position3 = position;

                            // Comma and point can each be either separator, but not both at once;
                            // for example choosing comma thousands (0) while comma is the decimal
                            // mark (0) switches the decimal mark to point (1).
                            if((position3 == 0&& position2 == 0) || (position3 == 1&& position2 == 1)){
                                if(position3 == 0){
                                    position2 = 1;
                                    // setSelection makes the decimal-mark listener fire later with
                                    // position 1; it then finds no clash and just reformats.
                                    decimalmarkspinner.setSelection(1);
                                } else if (position3 == 1){
                                    position2 = 0;
                                    decimalmarkspinner.setSelection(0);
                                }
                            }
                            formatmyresult(showresult,position1,position2,position3,position4);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    decimalmarkspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // called when user selects a decimal mark
                            position2 = position;

                            // Mirror of the thousands-separator rule: a decimal mark that equals
                            // the current thousands separator pushes the separator to the other
                            // symbol.
                            if((position3 == 0&& position2 == 0) || (position3 == 1&& position2 == 1)){
                                if(position2 == 0){
                                    position3 = 1;
                                    // This triggers the thousands-separator listener, which sees
                                    // the two symbols already differ and only reformats.
                                    thousandseparatorspinner.setSelection(1);
                                } else if (position2 == 1){
                                    position3 = 0;
                                    thousandseparatorspinner.setSelection(0);
                                }
                            }

                            formatmyresult(showresult,position1,position2,position3,position4);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Only the fraction-digit count changes; separators and grouping stay as they
                    // are.
                    decimalplacesspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // called when user selects the number of decimal places
                            position1 = position;
                            formatmyresult(showresult,position1,position2,position3,position4);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    builder.setView(v);
                    builder.show();
                    // Returning false reports the click as unhandled, so any default behaviour of
                    // the preference still runs after the dialog opens.
                    return false;
                }
            });

        // when user change the language then relaunch the settings
            findPreference("langchoice").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Every numeric language value passes this test, so any change relaunches the
                    // screen; a non-numeric value would throw NumberFormatException from parseInt.
                    if(Integer.parseInt((String) newValue)>=0) {
                        // relaunch the settings screen
                        Intent i = new Intent(getActivity(), UserSettingActivitylandscape.class);

                        // The old screen is finished and a fresh one started so that onCreate runs
                        // again and loads the XML and strings for the new language.
                        getActivity().finish();
                        startActivity(i);
                        }
                    // Returning true lets the preference save the new value, and the relaunched
                    // fragment reads it because the new activity starts only after this handler
                    // returns.
                    return true;
                }
            });


// keep the landscape option enabled
            getPreferenceScreen().findPreference("keeplandscape").setEnabled(true);
// Attaches the handlers for the back, privacy and reset preferences; it must run after the XML is
// loaded or findPreference would find nothing.
listenresetbutton();
        }

        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        }

        /**
         * Wires click handlers for three preferences: "retour" closes the screen, "Privacy" sets a
         * flag and closes it, and "reset" asks before wiping all stored data.
         */
        public void listenresetbutton(){

            findPreference("retour").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Finishing returns to whichever activity opened this screen.
                    getActivity().finish();
                    return false;
                }
            });
            findPreference("Privacy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
    //force to show privacy
                    MainActivity.showotherprivacy = true;
                    // The static flag is set before finishing so it is already in place when the
                    // previous activity comes back to the foreground.
                    getActivity().finish();

                    return false;
                }
            });
            // Wipes data only after confirmation; the question and button labels come from the
            // strings set in onCreate.
            findPreference("reset").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Log.i("test0924", "ok");

                    // dialog box if the user want to remove the VAT calculator data
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // when clicked on yes then remove the data
                            if (which == DialogInterface.BUTTON_POSITIVE){

                                // remove the format number
                                SharedPreferences sp = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                // clear() followed by commit() removes every key in the "test"
                                // file, so the format dialog falls back to its built-in defaults.
                                editor.clear();
                                editor.commit();
                                // remove all settings
                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(hostActivity);
                                SharedPreferences.Editor editor1 = sharedPref.edit();
                                editor1.clear();
                                editor1.commit();
                                // remove all VAT Calculator data
                                SharedPreferences obj = getActivity().getSharedPreferences("mainactivity", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = obj.edit();
                                edit.clear();
                                edit.commit();


                                // see if all is cleared
                                Map<String, ?> map = obj.getAll();
                                for(Map.Entry<String, ?> entry : map.entrySet()) {
                                    Log.d("mapvalues2", entry.getKey() + ": " + entry.getValue().toString());
                                }

                                // and display a toast
                                Toast.makeText(hostActivity2,"All data cleared!",Toast.LENGTH_SHORT).show();

                                // restart the app
                                Intent intent = hostActivity.getPackageManager().getLaunchIntentForPackage(hostActivity.getPackageName());
                                // The launch intent restarts the app at its entry activity, and
                                // FLAG_ACTIVITY_CLEAR_TOP drops activities above it if it is
                                // already in the task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }

                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // show() is chained here, while the format dialog calls it separately after
                    // setView.
                    builder.setMessage(askremovingdata).setPositiveButton(yesanswer, dialogClickListener)
                            .setNegativeButton(noanswer, dialogClickListener).show();


                    // Returns false as the other handlers do, leaving any default click behaviour
                    // of the preference in place.
                    return false;
                }
            });


        }

        /**
         * Builds a DecimalFormat pattern and symbols from the four spinner indexes and writes the
         * formatted number into the shared result TextView; the dialog must have set result before
         * this runs.
         */
        public void formatmyresult(Double result1, int position1, int position2, int position3, int position4){

            String afterdots, grouping;

            // The fraction part uses only '#', so trailing zeros are dropped and the index sets
            // the maximum number of digits (index + 1); out-of-range indexes fall back to two
            // digits.
            if(position1 == 0){
                afterdots = "#";
            } else if(position1 == 1){
                afterdots = "##";
            } else if(position1 == 2){
                afterdots = "###";
            } else if(position1 == 3){
                afterdots = "####";
            } else if(position1 == 4){
                afterdots = "#####";
            } else if(position1 == 5){
                afterdots = "######";
            } else {
                afterdots = "##";
            }

            // user choice between , or .
            int decimalseparator;

            // Only index 0 gives a comma; every other index gives the point that the
            // thousands-separator branch also labels as a dot.
            if(position2 == 0){
                decimalseparator = 44; // comma
            } else {
                decimalseparator = 46;
            }
            // Initialised to the space so any index outside 0–4 still yields a space separator.
            int usethousandsymbol = 32;
            if(position3 == 0){  //comma
                usethousandsymbol = 44;
            }else if(position3 == 1){ // dot
                usethousandsymbol = 46;
            }else if(position3 == 2){ // apostrophe
                usethousandsymbol = 8217;
            }else if(position3 == 3){ // space
                usethousandsymbol = 32;
            }else if(position3 == 4){ // apostrophe
                usethousandsymbol = 729;
            }

            // The pattern's integer part sets the grouping interval; index 2 groups by four, index
            // 3 ("#") has no grouping character and so no separator at all, and out-of-range
            // indexes use groups of three.
            if(position4 == 0){
                grouping = "###,###";
            } else if(position4 == 1){
                grouping = "##,##,##0";
            } else if(position4 == 2){
                grouping = "####,####";
            } else if(position4 == 3){
                grouping = "#";
            } else {
                grouping = "###,###";
            }

            // The no-argument constructor takes the default locale's symbols, and only the two
            // separators are overridden here.
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
            otherSymbols.setDecimalSeparator((char)decimalseparator);
            otherSymbols.setGroupingSeparator((char)usethousandsymbol);


            // In the pattern, '.' and ',' are placeholders replaced by the symbols above; for
            // example indexes 1,1,3,0 give "###,###.##" with point and space, turning
            // 1234567890.123456 into "1 234 567 890.12", while grouping index 2 gives "12 3456
            // 7890.12".
            DecimalFormat format = new DecimalFormat(grouping+"."+afterdots, otherSymbols);

            // format(Object) accepts the boxed Double, so no unboxing is needed before formatting.
            result.setText(format.format(result1));
        }
    }
}
