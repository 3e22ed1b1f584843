/*
 * Tests the almanac view models, AlmanacCore and RxHelper. The view model fetches finish
 * asynchronously and post to LiveData, so await pumps the main looper until a value arrives or the
 * limit passes; a null after the wait means nothing was posted. The RxHelper tests cover the
 * timeout, how create and createWithTimeout treat a null emission, and which thread each
 * transformer uses. onMain records that thread at the point of emission and again at the point of
 * receipt.
 */
package calendar.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import calendar.lib.almanac.core.AlmanacCore;
import calendar.model.SolarExplain;
import calendar.model.TimeLucky;
import com.calendar.CommData.DateInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the LiveData has a value or the time is up. */
    private static <T> T await(LiveData<T> data, long millis) throws InterruptedException {
        // The deadline is absolute, and a value that is already present returns at once without
        // idling.
        long end = System.currentTimeMillis() + millis;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            // The looper is idled before each sleep so that values queued with postValue are
            // delivered; getValue changes only after they run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    private static void assertTerm(SolarExplain explain, int year, String name) {
        assertNotNull(explain);
        assertEquals(year, explain.getYear());
        assertEquals(name, explain.getName());
        assertFalse(explain.getExplanation().isEmpty());
    }

    @Test
    public void solarExplainFetchesReachTheirLiveData() throws Exception {
        SolarExplainViewModel vm = new SolarExplainViewModel(app);
        // Three fetches for the same term fill three separate LiveData: the term itself, the term
        // after it and the term before it.
        vm.fetchSolarExplain(2024, "清明");
        vm.fetchNextSolarExplain(2024, "清明");
        vm.fetchPreSolarExplain(2024, "清明");
        assertTerm(await(vm.getAllExplain(), 5000), 2024, "清明");
        assertTerm(await(vm.getNextExplain(), 5000), 2024, "谷雨");
        assertTerm(await(vm.getPreExplain(), 5000), 2024, "春分");
    }

    @Test
    public void neighboursWrapAcrossTheYear() throws Exception {
        SolarExplainViewModel vm = new SolarExplainViewModel(app);
        // The next of a year's last term and the previous of the next year's first term both cross
        // the year boundary, so the year in the result changes along with the name.
        vm.fetchNextSolarExplain(2023, "冬至");
        vm.fetchPreSolarExplain(2024, "小寒");
        assertTerm(await(vm.getNextExplain(), 5000), 2024, "小寒");
        assertTerm(await(vm.getPreExplain(), 5000), 2023, "冬至");
    }

    @Test
    public void unknownNamePostsNothing() throws Exception {
        // A name that is not a solar term gives null from the core, and the view model then posts
        // nothing.
        assertNull(AlmanacCore.getSolarExplain(2024, "端午"));
        SolarExplainViewModel vm = new SolarExplainViewModel(app);
        vm.fetchSolarExplain(2024, "端午");
        vm.fetchNextSolarExplain(2024, "端午");
        vm.fetchPreSolarExplain(2024, "端午");
        // A short 500 ms wait is enough here. The other two LiveData are then read directly, since
        // the same idling would already have delivered anything they posted.
        assertNull(await(vm.getAllExplain(), 500));
        assertNull(vm.getNextExplain().getValue());
        assertNull(vm.getPreExplain().getValue());
    }

    @Test
    public void fetchTimeLuckyGivesTwelvePeriods() throws Exception {
        TimeLuckyViewModel vm = new TimeLuckyViewModel(app);
        vm.fetchTimeLucky(new DateInfo(2024, 2, 10));
        List<TimeLucky> list = await(vm.getTimeLuckyData(), 5000);
        assertNotNull(list);
        assertEquals(12, list.size());
        // Twelve two-hour periods start at 23-1, so the first period straddles midnight and the
        // last one is 21-23.
        assertEquals("23-1", list.get(0).getHours());
        assertEquals("21-23", list.get(11).getHours());
    }

    @Test
    public void jiaziDayPeriods() {
        StringBuilder stemBranches = new StringBuilder();
        StringBuilder gods = new StringBuilder();
        StringBuilder lucky = new StringBuilder();
        // On this day the twelve periods run through the first twelve stem-branch pairs in order.
        // The gods follow their own fixed sequence, and the lucky string has one character per
        // period, '1' when isLucky, which makes six lucky periods.
        for (TimeLucky t : AlmanacCore.getTimeLuckyList(new DateInfo(1949, 10, 1))) {
            stemBranches.append(t.getStemBranch());
            gods.append(t.getGod());
            lucky.append(t.isLucky() ? '1' : '0');
        }
        assertEquals("甲子乙丑丙寅丁卯戊辰己巳庚午辛未壬申癸酉甲戌乙亥", stemBranches.toString());
        assertEquals("金匮天德白虎玉堂天牢玄武司命勾陈青龙明堂天刑朱雀", gods.toString());
        assertEquals("110100101100", lucky.toString());
    }

    @Test
    public void createWithTimeoutTimesOutASilentSource() {
        // A source that never emits or completes must end with TimeoutException after 100 ms, and
        // awaitDone caps the test at five seconds.
        RxHelper.<String>createWithTimeout(100, TimeUnit.MILLISECONDS, emitter -> { })
                .test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError(TimeoutException.class);
    }

    @Test
    public void createRejectsNullWhileDeferredSkipsIt() {
        // With create, emitting null is an error. The boolean completes the stream after the
        // value, as the next two cases show.
        RxHelper.<String>create(emitter -> emitter.emit(null, true))
                .test()
                .assertError(NullPointerException.class);
        // createWithTimeout skips a null without error, so only "a" is emitted, and its true flag
        // completes the stream.
        RxHelper.<String>createWithTimeout(5, TimeUnit.SECONDS, emitter -> {
            emitter.emit(null, false);
            emitter.emit("a", true);
        }).test().awaitDone(5, TimeUnit.SECONDS).assertResult("a");
        // A null carrying the completing flag still completes the stream, leaving no values.
        RxHelper.<String>createWithTimeout(5, TimeUnit.SECONDS, emitter -> emitter.emit(null, true))
                .test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertNoValues()
                .assertComplete();
    }

    /** Whether the value was made, then taken, on the main thread. */
    private static String onMain(Flowable<?> source, FlowableTransformer transformer) throws InterruptedException {
        // Under Robolectric the main looper's thread is the test thread, so a value produced
        // synchronously at subscribe time records true.
        Thread main = Looper.getMainLooper().getThread();
        // Slot 0 holds the producing thread and slot 1 the consuming thread. A step that never ran
        // stays null and shows as null in toString.
        AtomicReferenceArray<Boolean> seen = new AtomicReferenceArray<>(2);
        source.doOnNext(v -> seen.set(0, Thread.currentThread() == main))
                .compose(transformer)
                .subscribe(v -> seen.set(1, Thread.currentThread() == main));
        // Up to 500 rounds of 10 ms each; idling lets deliveries scheduled onto the main thread
        // run.
        for (int i = 0; i < 500 && seen.get(1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return seen.toString();
    }

    @Test
    public void valuesFlowOnTheNamedSchedulers() throws Exception {
        RxHelper.justValue("v").test().assertResult("v");
        RxHelper.fromString("s").test().assertResult("s");
        // justValue produces off the main thread, and identityTransformer delivers on it.
        // fromString produces on the calling main thread, and passThroughTransformer keeps it
        // there. defaultTransformer leaves both steps off the main thread.
        assertEquals("[false, true]", onMain(RxHelper.justValue("v"), RxHelper.identityTransformer()));
        assertEquals("[true, true]", onMain(RxHelper.fromString("s"), RxHelper.passThroughTransformer()));
        assertEquals("[false, false]", onMain(RxHelper.justValue("v"), RxHelper.defaultTransformer()));
    }
}
