/*
 * Shows the settings screen of the VAT calculator. The activity hosts one preference fragment,
 * which picks a language, loads the matching preference XML and fills a set of static label
 * strings that its dialogs read later. Tapping the number-format entry opens a dialog of four
 * spinners. Their indices are kept in the position fields, previewed live through formatmyresult
 * on a fixed sample number, and written to the "test" preferences file only when Save is pressed.
 * Changing the language finishes and restarts the activity, and the reset entry clears three
 * preference files and relaunches the app.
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
 * Hosts MyPreferenceFragment as its whole content and supplies the static version text and
 * application context that the fragment reads.
 */
public class UserSettingActivity extends PreferenceActivity {


    MainActivity firstactivity;
    /**
     * Application context stored by onCreate and used by the reset dialog for its toast; being
     * static, it is not tied to any one instance of this activity.
     */
    static Context hostActivity2;
    /**
     * Holds "Version " plus the package versionName, set in onCreate; it stays null if that lookup
     * fails on the first run.
     */
    static String version;


    /**
     * Static nested class, so the framework can recreate it through its no-argument constructor;
     * it reaches the outer class only through static fields.
     */
    public static class MyPreferenceFragment extends PreferenceFragment {

        /**
         * Fixed sample number for the format preview; with the default spinner positions it
         * renders as "1 234 567 890.12".
         */
        double showresult=1234567890.123456;

        /**
         * Assigned to getActivity() at the very start of onCreate; used as the context for the
         * adapters, the inflater, the default preferences and the reset relaunch.
         */
        Context hostActivity;

        boolean enableads;
        boolean enablelandscape;
        /**
         * Language code: 1 means automatic and is replaced by MainActivity.automaticlang, 2
         * English, 3 French, 4 Italian, 5 Spanish; any other value falls through to the English
         * branch.
         */
        int whichlang;

        /**
         * Selected indices of the four format spinners, in this order: decimal places, decimal
         * mark, thousands separator and grouping size. They are reloaded from "test" each time the
         * format dialog opens, and each spinner listener passes all four to formatmyresult.
         */
        int position1=0;
        int position2=0;
        int position3=0;
        int position4=0;

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // hostActivity is set inside this argument, so it is available for everything below,
            // including the dialogs created later.
            SharedPreferences sharedPref0 = PreferenceManager.getDefaultSharedPreferences(hostActivity = getActivity());
            // The language is stored as a string, so it is read with a string default and parsed
            // below; "1" selects the automatic language.
            String myvalue=sharedPref0.getString("langchoice", "1");
            // The ads flag lives in the app-private "mainactivity" file rather than in the default
            // preferences; the reset handler clears both files.
            SharedPreferences settings = getActivity().getSharedPreferences("mainactivity", Context.MODE_PRIVATE);
            enableads = settings.getBoolean("youenableads", true);
            enablelandscape = sharedPref0.getBoolean("keeplandscape", false);

            // Integer.valueOf throws NumberFormatException if the stored string is not a whole
            // number, which would abort onCreate.
            whichlang=Integer.valueOf(myvalue);

            Log.i("whatvalue", myvalue);

            // The automatic choice is resolved once, before the branches, so the value it yields
            // must itself be 2 to 5 to get a specific language; any other value gets English.
            if (whichlang==1){
                whichlang= MainActivity.automaticlang;
            }
                // Load the preferences from an XML resource


            if (whichlang==2){
                // Each branch loads its language's preference XML and sets the static labels;
                // because the labels are static, every fragment instance sees the most recently
                // loaded language.
                addPreferencesFromResource(R.xml.settingsen);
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
            }
            else if (whichlang==3){ //french
                addPreferencesFromResource(R.xml.settings);
                yesanswer="Oui";
                noanswer="Non";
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
            }
            else if (whichlang==4){ //italian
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
            else if (whichlang==5){ //spanish
                addPreferencesFromResource(R.xml.settingses);
                yesanswer="Sí";
                noanswer="No";
                formatnumbertitle="Número de formato";
                savechoice="Guardar";
                cancelchoice="Cancelar";
                decimalplaces="Lugares decimales";
                decimalplaces1="1 (Décimas)";
                decimalplaces2="2 (Centésimas)";
                decimalplaces3="3 (milésimas)";
                decimalplaces4="4 (diez milésimas)";
                decimalplaces5="5 (centésimas mil)";
                decimalplaces6="6 (Millinto)";
                decimalmark="Marca decimal";
                decimalmark1="0,12 (Coma)";
                decimalmark2="0.12 (Punto)";
                thousandseparator="Separador de miles";
                thousandseparator1="1,234 (Coma)";
                thousandseparator2="1.234 (Punto)";
                thousandseparator3="1'234 (Apostrophe)";
                thousandseparator4="1 234 (espacio)";
                thousandseparator5="1˙234 (Apostrophe)";
                groupingsize="Tamaño de agrupamiento";
                groupingsize1="3 dígitos";
                groupingsize2="Sistema indio";
                groupingsize3="4 dígitos";
                groupingsize4="Ninguno";
                askremovingdata="¿Realmente desea borrar todos los datos de la calculadora de IVA?";
            }
            else {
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

            // Every XML variant loaded above must declare the keys looked up below and in
            // listenresetbutton; a missing key makes findPreference return null and the next call
            // throws.
            SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();

            Preference versionpref = findPreference("version");
            // Shows a stored "version" string if there is one, otherwise the static text built by
            // the activity; the activity's fragment commit is asynchronous, so that text is
            // assigned before this line runs.
            versionpref.setSummary(
                    sharedPreferences.getString("version", version));

            Preference formatpref = findPreference("formatnumber");
            // Opens the format dialog; the spinner indices live in fields rather than locals, so
            // each spinner listener can hand all four to formatmyresult.
            formatpref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference tri) {


                    Log.i("test0924", "ok");


                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:

                                    // Only Save persists the positions, into the "test" file that
                                    // the dialog reads on opening. Cancel writes nothing, so the
                                    // next opening restores the saved values even though the
                                    // fields keep the abandoned choice until then.
                                    SharedPreferences newsettings = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor newEditor = newsettings.edit();
                                    newEditor.putInt("position1", position1);
                                    newEditor.putInt("position2", position2);
                                    newEditor.putInt("position3", position3);
                                    newEditor.putInt("position4", position4);


                                    // commit writes synchronously on this thread.
                                    newEditor.commit();

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:

                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The title and button texts come from the static strings set for the current
                    // language in onCreate.
                    builder.setMessage(formatnumbertitle)
                            .setPositiveButton(savechoice, dialogClickListener)
                            .setNegativeButton(cancelchoice, dialogClickListener);

                    LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The same layout is inflated for every language; only its label texts and
                    // spinner items are replaced below.
                    final View textEntryView = inflater.inflate(R.layout.myspinnerlayouteng, null);


                    final Spinner spinner1 = (Spinner) textEntryView.findViewById(R.id.decimalplaces);

                    final Spinner spinner2 = (Spinner) textEntryView.findViewById(R.id.decimalmark);
                    final Spinner spinner3 = (Spinner) textEntryView.findViewById(R.id.thousandseparator);
                    final Spinner spinner4 = (Spinner) textEntryView.findViewById(R.id.groupinsize);
                    TextView txt1 = (TextView) textEntryView.findViewById(R.id.decimalplacestxt);
                    TextView txt2 = (TextView) textEntryView.findViewById(R.id.decimalmarktxt);
                    TextView txt3 = (TextView) textEntryView.findViewById(R.id.thousandseparatortxt);
                    TextView txt4 = (TextView) textEntryView.findViewById(R.id.groupingsizetxt);
                    txt1.setText(decimalplaces);
                    txt2.setText(decimalmark);
                    txt3.setText(thousandseparator);
                    txt4.setText(groupingsize);


                    // Item order matters: index i here is saved as position1, and formatmyresult
                    // decodes it as i+1 decimal places.
                    String[] decimalplacesitems = {decimalplaces1, decimalplaces2, decimalplaces3, decimalplaces4, decimalplaces5, decimalplaces6};
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, decimalplacesitems);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner1.setAdapter(adapter);

                    // Index 0 is comma and index 1 is point, both in this list and at the start of
                    // the thousands-separator list; the clash checks in the listeners rely on that
                    // match.
                    String[] decimalmarkitems = {decimalmark1, decimalmark2};
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, decimalmarkitems);
                    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner2.setAdapter(adapter2);

                    String[] thousandseparatoritems = {thousandseparator1,thousandseparator2,thousandseparator3,thousandseparator4,thousandseparator5};
                    ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, thousandseparatoritems);
                    adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner3.setAdapter(adapter3);

                    String[] groupingsizeitems = {groupingsize1,groupingsize2,groupingsize3,groupingsize4};
                    ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, groupingsizeitems);
                    adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner4.setAdapter(adapter4);

                    SharedPreferences mypositions = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
                    // Defaults for a first opening, and again after a reset clears the file: index
                    // 1 (two decimals), 1 (point), 3 (space) and 0 (groups of three).
                    position1=mypositions.getInt("position1", 1);
                    position2=mypositions.getInt("position2", 1);
                    position3=mypositions.getInt("position3", 3);
                    position4=mypositions.getInt("position4", 0);
                    spinner1.setSelection(position1);
                    spinner2.setSelection(position2);
                    spinner3.setSelection(position3);
                    spinner4.setSelection(position4);

                    // result must be assigned before any spinner listener runs, since
                    // formatmyresult writes to it.
                    result = (TextView) textEntryView.findViewById(R.id.result);


                    // Listeners are attached after the initial selections; each one stores its own
                    // index, then redraws the preview from all four fields.
                    spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            position4 = position;
                            formatmyresult(showresult, position1, position2, position3, position4); //we run formatmyresult

                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            position3 = position;
                            // The decimal mark and the thousands separator must differ. A point
                            // separator (1) chosen while the mark is a point makes the mark a
                            // comma (0), and the reverse; separators 2 to 4 never clash.
                            if ((position3==0 && position2==0) || (position3==1 && position2==1)){ //if both are the same comma or dot
                                if (position==0) {
                                    position2 = 1;
                                    // The field is updated before setSelection, so if spinner2's
                                    // listener then fires, it sees no clash and only redraws the
                                    // preview.
                                    spinner2.setSelection(1); //we set the decimal mark to dot
                                }
                                else if (position==1) {
                                    position2 = 0;
                                    spinner2.setSelection(0);
                                }
                            }
                            formatmyresult(showresult, position1, position2, position3, position4);
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            position2 = position;
                            // Mirrors the check in spinner3's listener. Example: choosing a comma
                            // mark (0) while the separator is a comma (0) sets the separator to
                            // point (1).
                            if ((position3==0 && position2==0) || (position3==1 && position2==1)){ //we test when both are the same comma or dot
                                if (position==0) {
                                    position3 = 1;
                                    spinner3.setSelection(1);
                                }
                                else if (position==1) {
                                    position3 = 0;
                                    spinner3.setSelection(0);
                                }
                            }

                            formatmyresult(showresult, position1, position2, position3, position4);
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            position1 = position;
                            formatmyresult(showresult, position1, position2, position3, position4);
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    // The spinner layout becomes the dialog body below the message.
                    builder.setView(textEntryView);

                    builder.show();

                    // Returning false leaves the click to the preference's default handling as
                    // well.
                    return false;
                }
            });


            // Handles a change of the language preference.
            Preference.OnPreferenceChangeListener mylisten = new Preference.OnPreferenceChangeListener() {
                @Override

                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // restart the settings screen so the new language is applied
                    final int whichlang=Integer.parseInt((String) newValue);
                    // Any non-negative code restarts the screen: this activity finishes and a
                    // fresh UserSettingActivity starts, whose fragment onCreate reloads the XML
                    // and labels. parseInt throws on a value that is not a number.
                    if (whichlang >=0){
                        Context context = getActivity();
                        Intent intent = new Intent(context, UserSettingActivity.class);

                        getActivity().finish();
                        startActivity(intent);
                    }
                    // Returning true accepts the change, so the preference stores the new value.
                    return true;

                }
            };

            Preference mypref = findPreference("langchoice");
            mypref.setOnPreferenceChangeListener(mylisten);



            // The landscape entry is enabled unconditionally, whatever its stored value.
            Preference ls = getPreferenceScreen().findPreference("keeplandscape");
            ls.setEnabled(true);



            // Must run after addPreferencesFromResource, because it looks up keys defined in the
            // loaded XML.
            listenresetbutton();



        }

        //////////////////////////////////

        public void listenresetbutton(){


            // Attaches click handlers to the "retour", "Privacy" and "reset" preferences; each key
            // must exist in the loaded XML, or the following call throws.
            Preference returnbutton = findPreference("retour");
            returnbutton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // Finishing closes the settings screen and returns to whatever activity lies
                    // beneath it.
                    getActivity().finish();


                    return false;
                }
            });



            Preference privacypolicy = findPreference("Privacy"); //we load privacy policy
            privacypolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // The static flag is set before finishing, so it is already in place when this
                    // activity closes.
                    MainActivity.showotherprivacy=true;

                    getActivity().finish();


                    return false;
                }
            });


            // Reset asks for confirmation with the localized yes/no labels before deleting
            // anything.
            Preference buttonclik = findPreference("reset");


            buttonclik.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {


                    Log.i("test0924", "ok");

                    //////////// confirmation
                    ///////////
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:

                                    // Three separate stores are cleared: the format positions in
                                    // "test", the default preferences that hold the XML-backed
                                    // settings, and the private "mainactivity" file. Each clear is
                                    // committed synchronously before the relaunch.
                                    SharedPreferences positions = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor positionseditor = positions.edit();
                                    positionseditor.clear();
                                    positionseditor.commit();

                                    ///////////////////////////
                                    //////////////////////////
                                    SharedPreferences sharedPref0 = PreferenceManager.getDefaultSharedPreferences(hostActivity);
                                    SharedPreferences.Editor editor0 = sharedPref0.edit();
                                    editor0.clear().commit();

                                    SharedPreferences settings = getActivity().getSharedPreferences("mainactivity", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor newedit = settings.edit();
                                    newedit.clear().commit();

                                    // The map is read after the commit, so it is expected to be
                                    // empty and the loop logs only entries that survived the
                                    // clear.
                                    Map<String, ?> allEntries3 = settings.getAll();
                                    for (Map.Entry<String, ?> entry3 : allEntries3.entrySet()) {
                                        Log.d("mapvalues2", entry3.getKey() + ": " + entry3.getValue().toString());
                                    }


                                    ////////////////////////
                                    ///////////////////////////
                                    ////now recreate the app



                                    Toast.makeText(hostActivity2, "All data cleared!", Toast.LENGTH_SHORT).show();
                                    // Relaunches the app's launcher activity.
                                    // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
                                    // existing instance of it in the task, so the app resumes from
                                    // that screen with the cleared settings.
                                    Intent mStartActivity = hostActivity.getPackageManager().getLaunchIntentForPackage(hostActivity.getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //negative code
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // The message and both buttons use the static labels of the current language.
                    builder.setMessage(askremovingdata)
                            .setPositiveButton(yesanswer, dialogClickListener)
                            .setNegativeButton(noanswer, dialogClickListener)
                            .show();

                    return false;
                }
            });



        }

        //////////////////////////////////

        TextView result; //preview of the formatted sample number in the format dialog

        /**
         * Builds a DecimalFormat pattern and separator symbols from the four spinner indices, then
         * shows showresult in the dialog's result view. position1 0 to 5 gives 1 to 6 fraction
         * digits; position2 0 is comma, anything else is point; position3 0 to 4 picks the
         * grouping character; position4 0 groups by three, 2 by four and 3 not at all.
         */
        public void formatmyresult(Double showresult, int position1, int position2, int position3, int position4){

            //we run the code to format the result
            String decimalcount ="##";

            // Out-of-range indices keep the initial two places. The digits are optional '#', so
            // the value is rounded to at most that many places and trailing zeros are dropped: 2.5
            // with "##" prints as 2.5.
            if (position1==0){
                decimalcount = "#";
            }
            else if(position1==1){
                decimalcount = "##";
            }
            else if(position1==2){
                decimalcount = "###";
            }
            else if(position1==3){
                decimalcount = "####";
            }
            else if(position1==4){
                decimalcount = "#####";
            }
            else if(position1==5){
                decimalcount = "######";
            }

            int decimalmark;
            int thousandseparator;

            // The character codes are cast to char when they are set on the symbols; index 0 must
            // mean comma here, as in the separator list, for the clash checks to hold.
            if (position2==0){
                decimalmark=44; //0,123
            }
            else {
                decimalmark=46; //0.123
            }

            if (position3==0) {
                thousandseparator=44;//1,234
            }
            else if(position3==1) {
                thousandseparator=46;//1.234
            }
            else if(position3==2) {
                thousandseparator=8217;//1’234
            }
            else if(position3==3) {
                thousandseparator=32;//1 234
            }
            else if(position3==4) {
                thousandseparator=729;//1˙234
            }
            else {
                // Any index beyond 4 falls back to the same space code as index 3.
                thousandseparator=32;
            }


            // Stays "#" only for index 3, which gives a pattern with no grouping; indices above 3
            // fall into the last branch and group by three.
            String groupingsize="#"; //no grouping

            if (position4==0) {
                // DecimalFormat takes the grouping size from the digits between the last ',' and
                // the end of the integer part, so "####,####" groups by four: 1234567890 prints as
                // 12 3456 7890 with a space separator.
                groupingsize = "###,###";
            }else if (position4==1) {
                // This pattern ends in '0', so unlike the others it always prints at least one
                // integer digit; 0.5 shows as 0.5 rather than .5.
                groupingsize = "##,##,##0";
            }
            else if (position4==2) {
                groupingsize = "####,####";
            }
            else if (position4!=3) {
                groupingsize = "###,###";
            }


            // The no-argument DecimalFormatSymbols starts from the default locale; only the two
            // separators are overridden, so the other symbols, such as the minus sign, stay
            // locale-specific.
            DecimalFormatSymbols d = new DecimalFormatSymbols();
            d.setDecimalSeparator((char) decimalmark);
            d.setGroupingSeparator((char) thousandseparator);
            // In the pattern, ',' and '.' are always placeholders, and the symbols decide which
            // characters actually print. With the defaults 1, 1, 3, 0 the pattern is "###,###.##"
            // with '.' and ' ', giving "1 234 567 890.12" by half-even rounding.
            DecimalFormat f = new DecimalFormat(groupingsize+"."+decimalcount,d);

            // result refers to the view of the most recently opened format dialog; it is null
            // until the first dialog has been built.
            result.setText(f.format(showresult));
        }

        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {


        }

        /**
         * Localized labels written by every onCreate branch and read by the format and reset
         * dialogs; being static, they are shared by all fragment instances.
         */
        static String yesanswer,noanswer,formatnumbertitle,savechoice,cancelchoice,decimalplaces;
        static String decimalplaces1,decimalplaces2,decimalplaces3,decimalplaces4,decimalplaces5,decimalplaces6,decimalmark,decimalmark1,decimalmark2,thousandseparator;
        static String thousandseparator1,thousandseparator2,thousandseparator3,thousandseparator4,thousandseparator5,groupingsize,groupingsize1,groupingsize2,groupingsize3,groupingsize4;
        static String askremovingdata;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the whole content area with a new fragment. The commit is asynchronous, so the
        // fragment's onCreate runs after this method has set the static fields below.
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                new MyPreferenceFragment()).commit();
        // Stores the application context, not this activity, so the static reference does not hold
        // on to this activity.
        hostActivity2 = getApplicationContext();
        //we will use this variable to get main context

        try {
            // If the package lookup throws, the trace is printed and version keeps its earlier
            // static value.
            version= "Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


}
