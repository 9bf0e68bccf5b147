package com.example.modulegs.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrKit {

    private static String Tag = StrKit.class.getSimpleName();

    public static String firstCharToLowerCase(String str) {
        char firstChar = str.charAt(0);
        if (firstChar >= 'A' && firstChar <= 'Z') {
            char[] arr = str.toCharArray();
            arr[0] += ('a' - 'A');
            str = new String(arr);
        }
        return str;
    }

    //首字母转大写
    public static String firstCharToUpperCase(String str){
        char firstChar = str.charAt(0);
        if (firstChar >= 97 && firstChar <= 122) { //此处是小写字母的范围
            char[] charArray = str.toCharArray();
            charArray[0] -= 32;
            return String.valueOf(charArray);
        }else {
            return str;
        }
    }


    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    public static boolean notBlank(String str) {
        return str != null && !"".equals(str.trim());
    }

    private static boolean innerMatches(String str, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }

    public static boolean isInteger(String str) {
        if (str.isEmpty()) {
            return false;
        }
        else {
            return innerMatches(str, "^[-\\+]?[\\d]+$");
        }
    }

    public static boolean isBoolean(String str) {
        boolean ret = false;

        str = str.trim().toLowerCase();
        if ("false".equals(str)) {
            ret = true;
        }
        else if ("true".equals(str)) {
            ret = true;
        }

        return ret;
    }

    public static boolean notBlank(String... strings) {
        boolean result = false;

        if (strings != null) {
            for (String str : strings) {
                if (str == null || "".equals(str.trim())) {
                    return result;
                }
            }

            result = true;
        }

        return result;
    }

    public static boolean notNull(Object... paras) {
        boolean result = false;

        if (paras != null) {
            for (Object obj : paras) {
                if (obj == null) {
                    return result;
                }
            }

            result = true;
        }

        return result;
    }

    public static String toCamelCase(String name) {
        if(name.indexOf('_') != -1) {
            char[] fromArray = name.toLowerCase().toCharArray();
            char[] toArray = new char[fromArray.length];

            int j = 0;
            for(int i = 0; i < fromArray.length; ++i) {
                if(fromArray[i] == '_') {
                    ++i;
                    if(i < fromArray.length)
                        toArray[j++] = Character.toUpperCase(fromArray[i]);
                } else {
                    toArray[j++] = fromArray[i];
                }
            }

            name = new String(toArray, 0, j);
        }

        return name;
    }

    public static String join(String[] stringArray) {
        StringBuilder sb = new StringBuilder();
        for (String s : stringArray) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static String join(String[] stringArray, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<stringArray.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(stringArray[i]);
        }
        return sb.toString();
    }

    public static String packagename2classname(String packagename) {
        String classname = "";
        int n = packagename.lastIndexOf(".");
        if (n >= 0) {
            classname = packagename.substring(n + 1);
        }
        return classname;
    }

    public static String mapGetStr(Map map, String key) {
        return mapGetStr(map, key, "");
    }

    public static String mapGetStr(Map map, String key, String def) {
        if (map == null) {
            return def;
        }

        Object obj = map.get(key);
        String ret = obj2str(obj, def);
        return ret;
    }

    public static int mapGetInt(Map map, String key) {
        String s = mapGetStr(map, key);
        return str2intdef(s, 0);
    }

    public static String obj2str(Object obj) {
        return obj2str(obj, "");
    }

    public static String obj2str(Object obj, String def) {
        if (obj != null) {
            return obj.toString();
        }
        else {
            return def;
        }
    }

    public static int str2intdef(String value, int def) {
        int ret = def;
        if (value != null) {
            try {
                ret = Integer.parseInt(value);
            }
            catch(Exception e) {}
        }

        return ret;
    }

    public static long str2longdef(String value, long def) {
        long ret = def;
        if (value != null) {
            try {
                ret = Long.parseLong(value);
            }
            catch(Exception e) {}
        }

        return ret;
    }

    public static double str2floatdef(String value, double def) {
        double ret = def;
        if (value != null) {
            try {
                ret = Double.parseDouble(value);
            }
            catch(Exception e) {}
        }

        return ret;
    }

    /**
         * Joins the elements of the provided <code>Iterator</code> into a single String
         * containing the provided elements.
         *
         * No delimiter is added before or after the list. A <code>null</code> separator is the same as an empty String ("").
         *
         * @param iterator  the <code>Iterator</code> of values to join together, may be null
         * @param separator  the separator character to use, null treated as ""
         * @return the joined String, <code>null</code> if null iterator input
         */
        public static String join(Iterator iterator, String separator) {

            // handle null, zero and one elements before building a buffer
            if (iterator == null) {
                return null;
            }
            if (!iterator.hasNext()) {
                return "";
            }
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return first == null ? "" : first.toString();
            }

            // two or more elements
            StringBuffer buf = new StringBuffer(256); // Java default is 16, probably too small
            if (first != null) {
                buf.append(first);
            }

            while (iterator.hasNext()) {
                if (separator != null) {
                    buf.append(separator);
                }
                Object obj = iterator.next();
                if (obj != null) {
                    buf.append(obj);
                }
            }
            return buf.toString();
        }

        public static int indexOf(List<String> list, String value) {
        int ret = -1;
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).equals(value)) {
                ret = i;
                break;
            }
        }
        return ret;

    }

    public static void printString(String value) {
        System.out.println(value);
    }

    public static void printInt(int value) {
        System.out.println(String.valueOf(value));
    }

    public static String formatInteger(int value, int len, char ch) {
        String s = String.valueOf(value);
        return formatString(s, len, ch);
    }

    public static String formatString(String value, int len, char ch) {
        int n = len - value.length();
        String s = stringOfChar(ch, n);
        String ret = s + value;
        return ret;
    }

        public static String stringOfChar(char ch, int length) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<length; i++) {
            sb.append(ch);
        }
        return sb.toString();
    }

    public static String left(String value, int count) {
        String ret = "";
        if (value != null && count > 0 && count <= value.length()) {
            ret = value.substring(0, count);
        }
        return ret;
    }

    public static String right(String value, int count) {
        String ret = "";
        if (value != null && count > 0 && count <= value.length()) {
            int beginIndex = value.length() - count;
            ret = value.substring(beginIndex, value.length());
        }
        return ret;
    }

    public static String trimLeft0(String value) {
        String ret = trimLeftChar(value, '0');
        return ret;
    }

    public static String trimLeftChar(String value, char c) {
        boolean diff = false;
        String ret = "";

        if (value != null && !value.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (int i=0; i<value.length(); i++){
                char ch = value.charAt(i);
                if (ch == c) {
                    if (diff) {
                        sb.append(ch);
                    }
                }
                else {
                    diff = true;
                    sb.append(ch);
                }
            }

            ret = sb.toString();
        }

        return ret;
    }

    public static boolean isPhone(String s) {
        boolean ret = false;

        if (isBlank(s)) { // null或空串
            ret = false;
        }
        else if (s.trim().length() != 11) {
            ret = false;
        }
        else if (!s.startsWith("1")) {
            ret = false;
        }
        else {
            ret = isInteger(s);
        }

        return ret;
    }

    public static int generateIdentifyCode(int bit) {
        int n = (int) Math.pow(10, bit-1);

        // 验证码使用安全随机数生成
        int ret = (int)((new SecureRandom().nextDouble() * 9 + 1) * n);
        return ret;
    }

    public static String generateGUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replaceAll("-", "");
    }

    public static String extractFileName(String filename) {
        String ret = filename;
        int p1 = filename.lastIndexOf("\\");
        int p2 = filename.lastIndexOf("/");

        if (p1 >= 0 || p2 >= 0) {
            int p;
            if (p1 > p2) {
                p = p1;
            }
            else {
                p = p2;
            }

            ret = filename.substring(p + 1);
            p2 = ret.indexOf("?");
            if (p2 > 0) {
                ret = ret.substring(0, p2);
            }
        }

        return ret;
    }

    public static String extractFileExt(String filename) {
        String ret = "";
        int i = filename.lastIndexOf(".");
        if (i > 0) {
            ret = filename.substring(i + 1);
        }
        return ret;
    }

    public static String changeFileExt(String filename, String ext) {
        String ret = filename;
        int i = filename.lastIndexOf(".");
        if (i > 0) {
            if (ext.isEmpty()) {
                ret = filename.substring(0, i);
            }
            else {
                ret = filename.substring(0, i+1) + ext;
            }
        }
        return ret;
    }

    public static String toStr(String s) {
        return isBlank(s) ? "" : s;
    }

    public static boolean isInArray(String s, String[] arr) {
        boolean ret = false;

        for (String item : arr) {
            if (item.equals(s)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public static String filterEmoji(String source) {
        String ret = "";

        if (!isBlank(source)) {
            ret = source;

            try {
                ret = ret.replaceAll("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", "*");

                try {
                    ret = ret.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", "*");
                }
                catch(Exception e1) {
                    System.out.println("e1");
                    e1.printStackTrace();
                    ret = ret.replaceAll("[^\\u0000-\\uFFFF]", "*");
                }
            }
            catch (Exception e) {
                System.out.println("e2");
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static int indexOf(String[] arr, String value, boolean ingoreCase) {
        int ret = -1;

        if (value != null) {
            for (int i = 0; i < arr.length; i++) {
                String s = arr[i];

                boolean same;
                if (ingoreCase) {
                    same = s.equalsIgnoreCase(value);
                } else {
                    same = s.equals(value);
                }

                if (same) {
                    ret = i;
                    break;
                }
            }
        }

        return ret;
    }

    public static boolean isLetter(Character key){
        char k = key.charValue();
        return (k>='a'&&k<='z') || (k>='A'&&k<='Z');
    }

    public static boolean isLetter(char key){
        Character ch = new Character(key);
        return isLetter(ch);
    }

    public static boolean isDigit(char key) {
        return Character.isDigit(key);
    }

    public static String toNumberText(String text) {
        String s = toStr(text);
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '-' || ch == '.' || (ch >= '0' && ch <= '9')) {
                sb.append(ch);
            }
        }

        return sb.toString();
    }

    public static int randInt(int start, int end){
        if(start <= end && start >= 0 && end >=0){
            return (int) (Math.random() * (end-start+1) +start);
        }else{
            return -1;
        }
    }

    public static String getContinuityInt(String str, int len){
        String pattern = "\\d{" + String.valueOf(len) + "}";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);

        if(m.find()){
            return m.group();
        }else{
            return null;
        }

    }

    public static String reverse(String str) {
        String str1 = toStr(str);
        if (!str1.isEmpty()) {
            str1 = new StringBuilder(str1).reverse().toString();
        }
        return str1;
    }

    public static String round(double money, int scale) {
        String format = stringOfChar('0', scale);

        BigDecimal a = BigDecimal.valueOf(money);//需要转换的数字
        double total = a.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入保留scale位小数
        DecimalFormat df = new DecimalFormat("0." + format);//使用一个默认的模式来格式化总价
        String xsTotal = df.format(total); //把 double类型总价数值转换成String
        return xsTotal;
    }

    public static String totalMoney(double money) {
        BigDecimal a = BigDecimal.valueOf(money);//需要转换的数字
        double total = a.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入保留两位小数
        DecimalFormat df = new DecimalFormat("0.00");//使用一个默认的模式来格式化总价
        String xsTotal = df.format(total); //把 double类型总价数值转换成String
        return xsTotal;
    }

    public static String md5(String str) {
        String ret = "";
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");

            byte[] hash;
            try {
                hash = instance.digest(str.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return ret;
            }
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            ret = hex.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getUrlString(String url, String name) {
        String ret = null;

        if (!name.isEmpty()) {
            int p = url.indexOf("?");
            if (p >= 0) {
                String tmpUrl = url.substring(p+1);
                String[] arr = tmpUrl.split("&");

                for (String s: arr) {
                    String[] a = s.split("=");
                    if (a[0].equals(name)) {
                        ret = a.length > 1 ? a[1] : "";

                        break;
                    }
                }
            }
        }

        return ret;
    }

    public static String sizeToStr (long size) {
        double multi = 10.0;

        if (size >> 30 > 0) {//如果其大小不小于1GB
            return sizeToGB(size, multi); // 保留1个小数
        }
        else if (size >> 20 > 0) {//如果其大小不小于1MB
            return sizeToMB(size, multi); // 保留1个小数
        }
        //如果其大小不小于512B，按KB显示
        else if (size >> 9 > 0) {
            return Math.round(size * multi / 1024.0) / multi + " KB";
        }
        else {
            return size + " B";
        }
    }

    public static String sizeToGB (long size, double multi) {
        double available = Math.round(size * multi / 1.073741824E09) / multi;
        return available + " GB";
    }

    public static String sizeToMB (long size, double multi) {
        double available = Math.round(size * multi / 1.048576E06) / multi;
        return available + " MB";
    }

    public static String strcat(String... args) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < args.length; i++)
        {
            sb.append(args[i]);
        }

        return sb.toString();
    }

    public static int getRightInt(String s, int def) {
        int ret = def;

        String s1 = toStr(s);
        if (!s1.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (int i=s1.length()-1; i>=0; i--) {
                char ch = s1.charAt(i);
                if (ch >= '0' && ch <= '9') {
                    sb.append(ch);
                }
                else {
                    break;
                }
            }

            String value = sb.toString();
            ret = str2intdef(StrKit.reverse(value), def);
        }

        return ret;
    }

    public static boolean isSameTemplate(String template, String x, String text) {
        return getSameTemplateInt(template, x, text) > 0;
    }

    public static int getSameTemplateInt(String template, String x, String text) {
        int ret = -1;
        int p1 = template.indexOf(x);
        if (p1 >= 0) {
            String leftStr = template.substring(0, p1);
            String rightStr = template.substring(p1 + x.length());

            if (text.startsWith(leftStr) && text.endsWith(rightStr)) {
                int begingIndex = leftStr.length();
                int endIndex = text.lastIndexOf(rightStr);
                ret = str2intdef(text.substring(begingIndex, endIndex), -1);
            }
        }

        return ret;
    }

    public static boolean isWebPath(String value) {
        boolean ret = false;
        if (toStr(value).startsWith("http")) {
            ret = true;
        }
        return ret;
    }

    public static String getInStr(String ids) {
        StringBuffer sb = new StringBuffer();

        String[] arr = ids.split(",");
        for (int i=0; i<arr.length; i++) {
            sb.append("'" + arr[i] + "'");
            if (i < arr.length - 1) {
                sb.append(",");
            }
        }

        String ret = sb.toString();
        return ret;
    }

    public static void main(String[] args) {
        String str = "\uffe51.00";
        str = toNumberText(str);

        double f = str2floatdef(str, 0.0);
        System.out.println(str);
        System.out.println(f);
        System.out.println(f == 1.0);
    }
}
