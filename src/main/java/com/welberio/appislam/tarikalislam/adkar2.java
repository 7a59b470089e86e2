/*
 * Lets the user choose how often a periodic reminder job runs, or switch it off, and keeps that
 * choice across launches. onCreate connects the five radio buttons to onClick and restores the
 * saved choice from the "data" preferences. onClick turns the checked button into an interval in
 * milliseconds and passes it to buildNotify. buildNotify cancels the last scheduled job and
 * schedules a persisted periodic job for AzkarService under a new id. The chosen button id, the
 * job id counter and a starting index live in SharedPreferences, while the scheduler handle and
 * the phrase list are held in static fields.
 */
package com.welberio.appislam.tarikalislam;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import me.tatarka.support.job.JobInfo;
import me.tatarka.support.job.JobScheduler;

/**
 * The activity is its own click listener for all five radio buttons, so every button press goes
 * through the single onClick switch.
 */
public class adkar2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one scheduler reference is shared by every instance of this activity; it is set
     * in buildNotify, or lazily in the offline branch of onClick when it is still null.
     */
    public static JobScheduler jobScheduler;
    RadioGroup group;
    RadioButton offline, thirtyMin, oneHour, threeHours, sixHours;
    /**
     * Matches the number of entries added to azkar below, 105 in all; if entries are added or
     * removed, this value must be kept in step with the list.
     */
    public static int azkarLength = 105;
    Menu myMenu;
    /**
     * Filled once, when the class is first loaded, by an anonymous ArrayList subclass whose
     * instance initializer calls add for each phrase in order.
     */
    public static ArrayList<String> azkar = new ArrayList<String>() {
        {
            add("لا اله الا الله");
            add("اللهم صل علي محمد");
            add("سبحان الله و بحمده سبحان الله العظيم");
            add("اللهم اغفر لي و للمسلمين و المسلمات");
            add("لا حول ولا قوة الا بالله");
            add("سبحان الله");
            add("الله اكبر");
            add("ما شاء الله");
            add("تبارك الله");
            add("اللهم اغفر لي");
            add("لا اله الا انت سبحانك انى كنت من الظالمي");
            add(" رب أنى ظلمت نفسى فاغفر لى,انه لا يغفر الذنوب الا انت");
            add("اللهم آتنا فى الدنيا حسنة و فى الاخرة حسنة و قنا عذاب النار");
            add("اللهم أغفر لوالدى و ارحمهما كما ربيانى صغيرا");
            add("رب أشرح لى صدرى و يسر لى أمرى , و أحلل عقدة لسانى يفقهوا قولى");
            add("اللهم انك عفو كريم تحب العفو فاعف عنا.");
            add(" سبحان الله وبحمده ");
            add("لا احول ولا قوة إلا بالله");
            add("رب أنى ظلمت نفسى و الا تغفر لى و ترحمنى لأكونن من الخاسرين");
            add("رب لا تذرنى فردا و أنت خير الوارثين");
            add("ربنا آتنا ثواب الدنيا و حسن ثواب الآخرة");
            add("ربنا اغفر لى و لوالدى و للمؤمنين يوم يقوم الحساب");
            add("رضيت بالله رباً و بالإسلام ديناً وبمحمد صلى الله عليه وسلم نبياً");
            add(" حسبي الله لا إله إلا هو عليه توكلت وهو رب العرش العظيم في اليوم");
            add("سبحان الله و الحمد لله ولا إله إلا الله و الله أكبر");
            add(" اللهم عافنا و اعف عنا فى الدنيا و الآخرة");
            add("اللهم أجعلنا من الذين يستمعون القول فيتبعون أحسنه");
            add("ربنا لا تجعلنا فتنة للذين كفروا و اغفر لنا ربنا انك أنت العزيز الحكيم");
            add("اللهم صل على نبينا محمد صلى الله عليه و سلم");
            add("الحمد لله على كل نعمة كانت أو هي كائنة");
            add("لا إله إلا الله العظيم الحليم");
            add("للهم أكثر مالي، وولدي، وبارك لي فيما أعطيتني");
            add("اللهم إني أعوذ بك من شر ما عملت، ومن شر ما لم أعمل");
            add("اللهم اهدني وسددني، اللهم إني أسألك الهدى والسداد");
            add("اللهم أحسن عاقبتنا في الأمور كلها، وأجرنا من خزي الدنيا وعذاب الآخرة");
            add("اللهم إني أسألك العافية في الدنيا والآخرة");
            add("اللهم مصرف القلوب صرف قلوبنا على طاعتك");
            add("لا إله إلا الله رب العرش العظيم،");
            add("اللهم إني أسألك الهدى، والتقى، والعفاف، والغنى");
            add("اللهم إني أعوذ بك من جهد البلاء، ودرك الشقاء، وسوء القضاء، وشماتة الأعداء");
            add("اللهم إني أسألك العافية في الدنيا والآخرة");
            add("اللهم إنك عفو كريم تحب العفو فاعف عني");
            add("اللهم إني أعوذ بك من منكرات الأخلاق، والأعمال، والأهواء");
            add("اللهم إني أعوذ بك من البرص، والجنون، والجذام، ومن سيئ الأسقام");
            add("اللهم إني أعوذ بك من شر سمعي، ومن شر بصري، ومن شر لساني، ومن شر قلبي، ومن شر منيي");
            add("رب أعني ولا تعن علي، وانصرني ولا تنصر علي");
            add("اللهم إني أعوذ بك من الجوع، فإنه بئس الضجيع،");
            add("اللهم إني أسألك من فضلك ورحمتك، فإنه لا يملكها إلا أنت");
            add("اللهم اغفر لي ذنبي، ووسع لي في داري، وبارك لي في رزقي");
            add("اللهم اجعل أوسع رزقك علي عند كبر سني، وانقطاع عمري");
            add("اللهم إني ظلمت نفسي ظلماً كثيراً، ولا يغفر الذنوب إلا أنت. فاغفر لي مغفرة من عندك، وارحمني إنك أنت الغفور الرحيم");
            add("اللهم اغفر لي خطيئتي، وجهلي، وإسرافي في أمري");
            add("اللهم انفعني بما علمتني، وعلمني ما ينفعني، وزدني علم");
            add("اللهم إني أعوذ بك أن أشرك بك وأنا أعلم، وأستغفرك لما لا أعلم");
            add("");
            add("اللهم إني أعوذ بك من جار السوء في دار المقامة؛ فإن جار البادية يتحول");
            add("اللهم إني أعوذ بك من الفقر، والقلة، والذلة، وأعوذ بك من أن أظلم أو أظلم");
            add("اللهم إني أعوذ بك من العجز، والكسل، والجبن، والبخل، والهرم");
            add("اللهم اجعل أوسع رزقك علي عند كبر سني، وانقطاع عمري");
            add("اللهم إني أعوذ بك من البرص، والجنون، والجذام، ومن سيئ الأسقام");
            add("اللهم إني أعوذ بك من منكرات الأخلاق، والأعمال، والأهواء");
            add("اللهم إنك عفو كريم تحب العفو فاعف عني");
            add("الله إني أسألك يا الله بأنك الواحد الأحد، الصمد الذي لم يلد ولم يولد، ولم يكن له كفواً أحد، أن تغفر لي ذنوبي، إنك أنت الغفور الرحيم");
            add("اللهم إني أسألك علماً نافعاً، ورزقاً طيباً، وعملاً متقبلاً");
            add("اللهم إني أعوذ بك من يوم السوء، ومن ليلة السوء، ومن ساعة السوء، ومن صاحب السوء، ");
            add("اللهم إني أعوذ بك من قلب لا يخشع، ومن دعاء لا يسمع");
            add("اللهم إني أعوذ بك من جار السوء في دار المقامة؛ فإن جار البادية يتحول");
            add("اللهم إني أعوذ بك من الفقر، والقلة، والذلة، وأعوذ بك من أن أظلم أو أظلم");
            add("اللهم إني أسألك من فضلك ورحمتك، فإنه لا يملكها إلا أنت");
            add("اللهم اغفر لي ذنبي، ووسع لي في داري، وبارك لي في رزقي");
            add("اللهم إني أسألك الجنة وأستجير بك من النار");
            add("رب اغفر لي، وتب علي، إنك أنت التواب الغفور");
            add("اللهم إني أسألك علماً نافعاً، ورزقاً طيباً، وعملاً متقبلاً");
            add("اللهم انفعني بما علمتني، وعلمني ما ينفعني، وزدني علماً");
            add("اللهم إني أعوذ بك أن أشرك بك وأنا أعلم، وأستغفرك لما لا أعلم");
            add("اللهم فقهني في الدين");
            add("اللهم جنبني منكرات الأخلاق، والأهواء، والأعمال، والأدواء");
            add("اللهم إني أسألك علماً نافعاً، وأعوذ بك من علم لا ينفع");
            add("اللهم ألهمني رشدي، وأعذني من شر نفسي");
            add("اللهم إني أعوذ بك من البخل، والجبن، وسوء العمر، وفتنة الصدر، وعذاب القبر");
            add("اللهم طهرني من الذنوب والخطايا");
            add("اللهم ارزقني حبك، وحب من ينفعني حبه عندك");
            add("اللهم إني أعوذ بك من غلبة الدين، وغلبة العدو، وشماتة الأعداء");
            add("اللهم اغفر لي ما أسررت، وما أعلنت، وما أخطأت، وما عمدت، وما علمت، وما جهلت");
            add("اللهم قني شر نفسي، واعزم لي على أرشد أمري");
            add("اللهم إني أسألك إيماناً لا يرتد، ونعيماً لا ينفذ");
            add("اللهم أعنا على ذكرك، وشكرك، وحسن عبادتك");
            add("اللهم قنعني بما رزقتني، وبارك لي فيه، واخلف عليّ كل غائبة لي بخير");
            add("اللهم ثبتني واجعلني هادياً مهدياً");
            add("اللهم أحسنت خَلقي فأحسن خُلُقي");
            add("اللهم زدنا ولا تنقصنا، وأكرمنا ولا تهنا، وأعطنا ولا تحرمنا");
            add("اللهم إني أسألك عيشة نقية، وميتة سوية، ومرداً غير مخز ولا فاضح");
            add("اللهم متعني بسمعي، وبصري، واجعلهما الوارث مني");
            add("اللهم اغفر لي، واهدني، وارزقني، وعافني، أعوذ بالله من ضيق المقام يوم القيامة");
            add("اللهم قنى عذابك يوم تبعث عبادك");
            add("اللهم انى اسئلك حبك وحب من يحبك والعمل الذى يبلغنى حبك");
            add("اللهم اكفنى بحلالك عن حرامك وأعننى بفضلك عمن سواك");
            add("اللهم اغفر لى جدى وهزلى وخطئ وعمدى وكل ذلك عندى");
            add(" اللهم اغفر لى خطيئتى وجهلى، واسرافى فى امرى وما انت اعلم به منى");
            add("اللهم آتني الحكمة التي من أوتيها فقد أوتي خيراً كثير");
            add("أعوذ بالله العظيم من الشيطان الرجيم");
            add("بِسْمِ اللّهِ الرَّحْمنِ الرَّحِيمِ ");
            add("اللهم أنت ربى لا إله إلا أنت خلقتنى وانا عبدك وأنا على عهدك ووعدك ما استطعت أعوذ بك من شر ما صنعت أبوء لك بنعمتك على وأبوء بذنبى فاغفر لى فإنه لا يغفر الذنوب إلا أنت");
            add("اللهم انى اعوذ بك من شر ماعملت ومن شر مالم اعمل");
            add("يا حى ياقيوم برحمتك استغيث");
        }
    };
    /**
     * Both the preferences and their editor are created in onCreate, so onClick and buildNotify
     * must not run before it; buildNotify puts values into this same editor and relies on a later
     * commit to write them.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Kept as a field, but it is rebuilt from scratch on each buildNotify call.
     */
    JobInfo.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adkar2);

        group = (RadioGroup) findViewById(R.id.choose_time);
        // Ads are initialized and a banner request is loaded before the radio buttons are wired,
        // so the banner starts loading as soon as the screen is created.
        MobileAds.initialize(getApplicationContext(), getString(R.string.aplication_admob_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        offline = (RadioButton) findViewById(R.id.offline);
        thirtyMin = (RadioButton) findViewById(R.id.thirty_min);
        oneHour = (RadioButton) findViewById(R.id.one_hour);
        threeHours = (RadioButton) findViewById(R.id.three_hours);
        sixHours = (RadioButton) findViewById(R.id.six_hours);
        offline.setOnClickListener(this);
        thirtyMin.setOnClickListener(this);
        oneHour.setOnClickListener(this);
        threeHours.setOnClickListener(this);
        sixHours.setOnClickListener(this);
        // "data" is the file that buildNotify reads the job id from again, so both places must use
        // the same name.
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Seeds "index" with 0 on the first launch only and commits it at once, so any later read
        // of "index" finds a starting value.
        if (!sharedPreferences.contains("index")) {
            editor.putInt("index", 0);
            editor.commit();
        }
        // This put is not committed here; it stays in the editor until the next commit, such as
        // the ones in onClick after a choice is made.
        if (!sharedPreferences.contains("jobId")) {
            editor.putInt("jobId", 1000);
        }
        // A stored value of 0 means no choice has been saved yet, so the offline button is checked
        // by default; otherwise the saved radio button id is checked again.
        int timeId = sharedPreferences.getInt("timeId", 0);
        if (timeId != 0) {
            group.check(timeId);
        } else {
            group.check(R.id.offline);
        }
    }

    @Override
    public void onClick(View view) {
        // Switches on the group's checked button rather than on the view argument, so the branch
        // follows whichever button the group reports as selected.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.one_hour:
                // Intervals are in milliseconds: 60 × 60 × 1000 = 3600000 for one hour, 6 ×
                // 3600000 = 21600000 for six hours, 3 × 3600000 = 10800000 for three hours and 30
                // × 60 × 1000 = 1800000 for thirty minutes.
                buildNotify(3600000);
                editor.putInt("timeId", R.id.one_hour);
                // This commit also writes the incremented "jobId" that buildNotify left in the
                // editor, so it must come after the buildNotify call.
                editor.commit();
                Toast.makeText(this, "تم ضبط التذكير كل 1 ساعة من الآن", Toast.LENGTH_LONG).show();
                break;
            case R.id.six_hours:
                buildNotify(21600000);
                editor.putInt("timeId", R.id.six_hours);
                editor.commit();
                Toast.makeText(this, "تم ضبط التذكير كل 6 ساعات من الآن", Toast.LENGTH_LONG).show();
                break;
            case R.id.three_hours:
                buildNotify(10800000);
                editor.putInt("timeId", R.id.three_hours);
                editor.commit();
                Toast.makeText(this, "تم ضبط التذكير كل 3 ساعات من الآن", Toast.LENGTH_LONG).show();
                break;
            case R.id.thirty_min:
                buildNotify(1800000);
                editor.putInt("timeId", R.id.thirty_min);
                editor.commit();
                Toast.makeText(this, "تم ضبط التذكير كل 30 دقيقة من الآن", Toast.LENGTH_LONG).show();
                break;
            case R.id.offline:
                // After a restart the static scheduler is not set yet, but persisted jobs still run
                if (jobScheduler == null) {
                    jobScheduler = JobScheduler.getInstance(this);
                }
                // The cancel, the saved offline choice and the toast all depend on this check; if
                // the pending-job list comes back null, nothing is saved and no message is shown.
                if (jobScheduler != null && jobScheduler.getAllPendingJobs() != null) {
                    jobScheduler.cancelAll();
                    editor.putInt("timeId", R.id.offline);
                    editor.commit();
                    Toast.makeText(this, "تم ايقاف التذكير", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    // Replaces the previous periodic job with a new one under the next job id
    public void buildNotify(int interval) {
        // Refreshes the static scheduler on every call, so the offline branch of onClick can later
        // cancel through it.
        jobScheduler = JobScheduler.getInstance(this);
        // Reads the last used id, defaulting to 1000. For example, the first call cancels job 1000
        // and schedules job 1001, and the next call cancels 1001 and schedules 1002.
        int jobId = getSharedPreferences("data", MODE_PRIVATE).getInt("jobId", 1000);
        // Cancelling the previous id first means a new interval replaces the old reminder instead
        // of running alongside it.
        jobScheduler.cancel(jobId);
        jobId++;
        // Only stored in the editor; the caller's commit is what writes it, so the next call can
        // find and cancel this job.
        editor.putInt("jobId", jobId);
        builder = new JobInfo.Builder(jobId, new ComponentName(this, AzkarService.class));
        // Persisted, so the periodic job survives a device restart; the interval passed in becomes
        // the period between runs of AzkarService.
        builder.setPeriodic(interval).setPersisted(true);
        jobScheduler.schedule(builder.build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.firstmenu, menu);
        // Keeps a reference to the inflated menu; returning true lets the menu be shown.
        myMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with id menu is handled here: it opens the Sellings screen.
        if (item.getItemId() == R.id.menu) {
            startActivity(new Intent(this, Sellings.class));
        }
        // The superclass still receives every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }
}
