/*
 * Stand-in for the app's backend: the baby area (each user's babies, age descriptions), data in baby.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/**
 * KnowledgeService.getUserBabyInfo / getBabyAgeDesc and BabyInfoService.getSmallestAge (the age band key of the
 * mall nav bar, see ageKey). Phase 0 is
 * pregnant, 1 born; ages are computed against today's date.
 */
public class BabyArea implements BackendServer.Area {
    public static final int BAD_DATE = 20002;
    static final int PHASE_PREGNANT = 0;
    static final int PHASE_BORN = 1;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/education/common/baby/getUserBabyInfo", call -> {
            JsonObject user = user(store, call);
            boolean onlyBorn = call.getInt("filterBorn", 0) == 1;
            JsonArray babies = new JsonArray();
            for (JsonElement element : user.getAsJsonArray("babyList")) {
                JsonObject baby = element.getAsJsonObject().deepCopy();
                if (onlyBorn && baby.get("phase").getAsInt() != PHASE_BORN) {
                    continue;
                }
                baby.addProperty("ageDesc", ageDesc(baby.get("phase").getAsInt(),
                        string(baby, "babyBirthday"), string(baby, "dueDate")));
                babies.add(baby);
            }
            JsonObject answer = new JsonObject();
            answer.add("currentBabyId", user.get("currentBabyId"));
            answer.add("babyList", babies);
            return answer;
        });
        BackendServer.register("/education/common/baby/getBabyAgeDesc", call -> {
            String birthday = call.getString("birthday");
            String dueDate = call.getString("dueDate");
            // A birthday on or before today means born, whatever phase the app sent.
            int phase = birthday != null && !date(birthday).isAfter(LocalDate.now()) ? PHASE_BORN : PHASE_PREGNANT;
            JsonObject answer = new JsonObject();
            answer.addProperty("babyPhase", phase);
            answer.addProperty("birthday", birthday);
            answer.addProperty("dueDate", dueDate);
            answer.addProperty("ageDesc", ageDesc(phase, birthday, dueDate));
            return answer;
        });
        BackendServer.register("/education/common/baby/getSmallestAge", call -> {
            long months = -1;
            boolean pregnant = false;
            // A guest has no baby: every age band.
            JsonArray babies = call.userId <= 0 ? new JsonArray() : user(store, call).getAsJsonArray("babyList");
            for (JsonElement element : babies) {
                JsonObject baby = element.getAsJsonObject();
                if (baby.get("phase").getAsInt() == PHASE_BORN) {
                    long age = ChronoUnit.MONTHS.between(date(string(baby, "babyBirthday")), LocalDate.now());
                    months = months < 0 ? age : Math.min(months, age);
                } else {
                    pregnant = true;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("monthAge", ageKey(months, pregnant));
            return answer;
        });
    }

    private static JsonObject user(DataStore store, BackendServer.Call call) throws BackendServer.ApiException {
        call.requireUser();
        JsonObject user = DataStore.find(store.area("baby").getAsJsonArray("users"), "userId", call.userId);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("currentBabyId", 0);
            user.add("babyList", new JsonArray());
        }
        return user;
    }

    /** "1岁2个月", "3个月5天" for a born baby; "孕12周3天" from the due date (40 weeks) before birth. */
    static String ageDesc(int phase, String birthday, String dueDate) throws BackendServer.ApiException {
        LocalDate today = LocalDate.now();
        if (phase == PHASE_BORN && birthday != null) {
            Period age = Period.between(date(birthday), today);
            return age.getYears() > 0 ? age.getYears() + "岁" + age.getMonths() + "个月"
                    : age.getMonths() + "个月" + age.getDays() + "天";
        }
        if (dueDate != null) {
            long days = 280 - ChronoUnit.DAYS.between(today, date(dueDate));
            return days < 0 ? "备孕中" : "孕" + days / 7 + "周" + days % 7 + "天";
        }
        return "";
    }

    private static LocalDate date(String text) throws BackendServer.ApiException {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new BackendServer.ApiException(BAD_DATE, "日期格式错误: " + text);
        }
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    /** The mall nav bar's age band of the youngest born baby (ALL when there is no baby). */
    static String ageKey(long months, boolean pregnant) {
        if (months < 0) {
            return pregnant ? "PREGNANCY" : "ALL";
        }
        return months < 6 ? "BELOW_SIX_MONTH" : months < 12 ? "SIX_TWELVE_MONTH" : months < 24 ? "ONE_TWO_YEAR"
                : months < 36 ? "TWO_THREE_YEAR" : months < 72 ? "THREE_SIX_YEAR" : "ABOVE_SIX_YEAR";
    }
}
