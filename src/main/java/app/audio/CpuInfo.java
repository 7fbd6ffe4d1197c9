/*
 * Reads the first core's maximum CPU frequency from the Linux sysfs cpufreq file and parses the
 * first line as an int. A file that is missing or fails to read gives 0 after its stack trace is
 * printed. Any other throwable closes both readers and is rethrown to the caller.
 */
package app.audio;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class CpuInfo {
    // Reads the maximum frequency of the first CPU core; returns 0 if the file cannot be opened or read.
    public static int readMaxFreq() {
        BufferedReader reader = null;
        FileReader fr = null;
        try {
            // The kernel reports this value in kHz, and the method returns it unchanged.
            fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            reader = new BufferedReader(fr);
            String line = reader.readLine();
            // An empty file makes readLine return null, so trim throws NullPointerException. Text
            // that is not a plain decimal int throws NumberFormatException. Neither of these is an
            // IOException, so both reach the Throwable handler and are rethrown instead of giving
            // 0.
            int curfreq = Integer.parseInt(line.trim());
            try {
                // A close failure here is only printed. The parsed value is still returned from
                // both branches below.
                fr.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                reader.close();
                return curfreq;
            } catch (IOException ex) {
                ex.printStackTrace();
                return curfreq;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // fr stays null when the FileReader constructor itself threw, so these null checks
            // skip readers that were never opened.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            return 0;
        } catch (Throwable th) {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            throw th;
        }
    }
}
