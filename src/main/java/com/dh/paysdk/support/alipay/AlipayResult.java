/*
 * Splits the raw answer on ";" and keeps the inside of each key={value} part for the three known
 * keys. Other parts are skipped, and keys that are absent stay empty strings.
 */
package com.dh.paysdk.support.alipay;

/** Alipay's answer "resultStatus={...};memo={...};result={...}", taken apart. */
public class AlipayResult {

    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public AlipayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            // Example: for "memo={ok}", open is 4, so the value is substring(6, 8) = "ok" and the
            // key is "memo".
            String value = part.substring(open + 2, part.length() - 1);
            String key = part.substring(0, open);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Rebuilds the raw format from the kept values, so skipped parts and the original order
        // are not kept.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
