/*
 * Loads all quiz content once, on the first getInstance call, from an encrypted asset. The bytes
 * are decrypted to JSON text, and for each of the three categories (WhichAnimal, WhichDogBreed and
 * HiddenPower) its questions and score-to-result map are parsed into a QuizCategory. Callers then
 * fetch a category by name with getCategory. The questions and results fields are only scratch
 * space during loading; each category keeps its own list and map.
 */
package com.soldevel.whichanimalareyou.model;

import android.content.Context;
import android.text.TextUtils;

import base.commons.core.BaseApplication;
import base.commons.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizRepository {
    private static QuizRepository instance;

    private List<QuizQuestion> questions;
    private Map<Integer, String> results;
    private List<QuizCategory> categories = new ArrayList<>();

    private QuizRepository() {
        load();
    }

    /**
     * Creates the single instance lazily; the constructor runs load, so the first call does all
     * the asset reading and parsing.
     */
    public static QuizRepository getInstance() {
        if (instance == null) {
            instance = new QuizRepository();
        }
        return instance;
    }

    // Reads the whole stream and decrypts it as AES; returns null on failure
    private String decrypt(InputStream inputStream) {
        final byte [] aesKey = "REPLACE_WITH_KEY".getBytes();
        byte[] buffer = new byte[1024];
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1 at end of stream, so the
            // cipher gets the full ciphertext in one doFinal call.
            for (;;) {
                int l = inputStream.read(buffer);
                if (l < 0) break;
                baos.write(buffer, 0, l);
            }

            SecretKeySpec skey = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skey);

            byte[] decrypted = cipher.doFinal(baos.toByteArray());
            baos.close();
            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            Logger.log("decrypt config failed: " + e.getMessage());
            return null;
        }
    }

    private void load() {
        Context context = BaseApplication.getAppContext();
        try {
            // The stream is closed after decrypt, which has already read it to the end.
            InputStream is = context.getAssets().open("whichanimal.ej");

            String json = decrypt(is);
            is.close();

            JSONObject jsonObject = new JSONObject(json);
            Logger.log("json: " + jsonObject);

            String [] categoryNames = new String[] {    "WhichAnimal",
                    "WhichDogBreed",
                    "HiddenPower"
                                                   };
            // Category names are fixed here. Any failure inside this loop is caught below, so
            // categories before the failing one are kept and getCategory returns null for the
            // rest.
            for (String category : categoryNames) {
                // A new map and list for each category, since QuizCategory keeps these references
                // and reusing them would mix categories.
                this.results = new HashMap<>();
                this.questions = new ArrayList<>();

                JSONObject categoryObject = jsonObject.getJSONObject(category);
                JSONArray jrs = categoryObject.getJSONArray("Questions");
                JSONObject jp = categoryObject.getJSONObject("Results");

                for (int i = 0; i < jrs.length(); i++) {
                    questions.add(new QuizQuestion(jrs.getJSONObject(i), category));
                }

                Iterator<String> iter = jp.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = jp.getString(key);
                    // A plain key maps exactly one score, such as 35.
                    if (!key.contains("-")) {
                        this.results.put(Integer.parseInt(key), value);
                    } else {
                        // A "from-to" key maps every tenth score in the range to the same result
                        String [] mappedValues = key.split("-");
                        Integer from = Integer.parseInt(mappedValues[0]);
                        Integer to = Integer.parseInt(mappedValues[1]);
                        // For example, 20-50 stores 20, 30, 40 and 50 but not 25, so a total score
                        // finds a result only when it lands on one of these steps or on a plain
                        // key.
                        for (int i = from; i <= to; i += 10) {
                            this.results.put(i, value);
                        }
                    }
                }

                categories.add(new QuizCategory(category, questions, results));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by exact name; returns null when no category matches, including when loading
     * stopped early.
     */
    public QuizCategory getCategory(String name) {
        for (QuizCategory category : categories) {
            if (TextUtils.equals(category.getName(), name)) {
                return category;
            }
        }

        return null;
    }
}
