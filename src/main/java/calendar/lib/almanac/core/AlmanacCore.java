/*
 * Loads solar-term explanations once from the solar_terms.txt asset into a static map, then
 * answers lookups of a named term or one of its neighbours, wrapping across year ends. init, the
 * term getters and awaitLoaded share the class monitor, so a getter called before init waits up to
 * ten seconds. getTimeLuckyList uses no loaded data: it counts days from a 甲子 epoch to find the
 * day's stem and branch, then builds the twelve periods from them.
 */
package calendar.lib.almanac.core;

import android.content.Context;

import com.calendar.CommData.DateInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calendar.model.SolarExplain;
import calendar.model.TimeLucky;

/**
 * Solar-term explanations and the lucky hours of a day.
 * Every method touching the loaded data holds the class lock, so a getter waits for init.
 */
public final class AlmanacCore {
    /** In calendar order, starting with the first term of the year. */
    private static final List<String> TERMS = Arrays.asList(
            "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑",
            "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至");
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] GODS = {
            "青龙", "明堂", "天刑", "朱雀", "金匮", "天德",
            "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
    private static final List<String> LUCKY_GODS = Arrays.asList("青龙", "明堂", "金匮", "天德", "玉堂", "司命");
    /** 1949-10-01 was a 甲子 day. */
    private static final long JIAZI_EPOCH_DAY = LocalDate.of(1949, 10, 1).toEpochDay();
    /** How long a getter waits for init to start and finish. */
    private static final long LOAD_WAIT_MS = 10_000;

    /**
     * Maps a term name to its explanation text and is filled only by init. A later line with the
     * same name replaces the earlier one.
     */
    private static final Map<String, String> explanations = new HashMap<>();
    /**
     * Set in finally, so it becomes true even when reading the asset failed and the map is partly
     * filled or empty.
     */
    private static boolean loaded;

    private AlmanacCore() {
    }

    public static synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("solar_terms.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits only at the first tab, so the text itself may contain
                // tabs. Lines without a tab are skipped.
                String[] parts = line.split("\t", 2);
                if (parts.length == 2) {
                    explanations.put(parts[0].trim(), parts[1].trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            loaded = true;
            // Wakes any getter blocked in awaitLoaded once loading has ended.
            AlmanacCore.class.notifyAll();
        }
    }

    public static SolarExplain getSolarExplain(int year, String name) {
        return explain(year, name, 0);
    }

    public static SolarExplain getNextSolarExplain(int year, String name) {
        return explain(year, name, 1);
    }

    public static SolarExplain getPreSolarExplain(int year, String name) {
        return explain(year, name, -1);
    }

    /** The term {@code offset} terms away from {@code name}; null if name is no solar term. */
    private static synchronized SolarExplain explain(int year, String name, int offset) {
        awaitLoaded();
        int index = TERMS.indexOf(name);
        if (index < 0) {
            return null;
        }
        // Worked example: 冬至 is index 23, so next gives 24, which wraps to 小寒 with year + 1.
        // Previous of 小寒 gives -1, which is 冬至 with year - 1.
        int target = index + offset;
        String term = TERMS.get(Math.floorMod(target, TERMS.size()));
        return new SolarExplain(year + Math.floorDiv(target, TERMS.size()), term, explanations.get(term));
    }

    /** Must be called holding the class lock; wait() lets init take it meanwhile. */
    private static void awaitLoaded() {
        long end = System.currentTimeMillis() + LOAD_WAIT_MS;
        try {
            while (!loaded && System.currentTimeMillis() < end) {
                // wait releases the lock so init can run meanwhile. The at-least-one bound avoids
                // wait(0), which would block with no limit, and the loop covers early wakeups. On
                // timeout the lookup continues with whatever the map holds.
                AlmanacCore.class.wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The twelve two-hour periods of the day, from 子 (23-1) to 亥 (21-23). */
    public static List<TimeLucky> getTimeLuckyList(DateInfo date) {
        long days = LocalDate.of(date.getYear(), date.getMonth(), date.getDay()).toEpochDay() - JIAZI_EPOCH_DAY;
        // Position in the sixty-day cycle. floorMod keeps days before the epoch non-negative; the
        // day after the epoch gives 1, which is 乙丑.
        int dayIndex = (int) Math.floorMod(days, 60L);
        // 甲/己 days start at 甲子, 乙/庚 at 丙子, 丙/辛 at 戊子, 丁/壬 at 庚子, 戊/癸 at 壬子
        int firstStem = dayIndex % 10 % 5 * 2;
        // hour branch of 青龙: 申 on 子/午 days, 戌 on 丑/未, 子 on 寅/申, 寅 on 卯/酉, 辰 on 辰/戌, 午 on 巳/亥
        int dragonBranch = (8 + dayIndex % 12 % 6 * 2) % 12;
        List<TimeLucky> list = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            String branch = String.valueOf(BRANCHES.charAt(i));
            // 子 spans midnight, so its label is 23-1. For i = 11 the label is 21-23.
            String hours = i == 0 ? "23-1" : (2 * i - 1) + "-" + (2 * i + 1);
            String stemBranch = STEMS.charAt((firstStem + i) % 10) + branch;
            // Rotating by dragonBranch places 青龙 on that hour. On a 子 day that hour is 申 (8), so 酉
            // at i = 9 gets 明堂.
            String god = GODS[Math.floorMod(i - dragonBranch, 12)];
            list.add(new TimeLucky(branch, hours, stemBranch, god, LUCKY_GODS.contains(god)));
        }
        return list;
    }
}
