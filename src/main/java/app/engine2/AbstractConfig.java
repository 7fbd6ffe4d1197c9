/*
 * Base for script outputs: ChunkLoader.readFrom builds each one through
 * ElementFactory.createOutput, lets it read its own data from the stream and passes the array to
 * the request, and subclasses implement evaluate against a request. The private int-array helpers
 * run only from toString, each behind a field compared with a negative threshold, and toString
 * returns the superclass result.
 */
package app.engine2;

import android.content.res.Configuration;

import app.state.Pool;
import app.codec.ProviderFactory;
import app.data.Timer;
import t4.Cursor;
import v4.Clock;
import app.label.Counter;

public abstract class AbstractConfig extends ScriptHandlerBase {
    /**
     * hashA to hashD all start positive; toString runs a helper only once the matching field is
     * below its negative threshold.
     */
    private int hashA = 880139527;
    private Counter context;
    private Clock helper;
    private int[] items;
    private int hashB = 812081942;
    private int hashC = 1741491357;
    private Configuration configuration;
    private Cursor factory;
    private int[] tags;
    private int hashD = 1825467217;
    private Timer timer;
    private Pool queue;
    private ProviderFactory dispatcher;

    /**
     * step is values.length divided by 1879920596, so it is 0 or 1 for any Java array, below the
     * 38327103 bound; the passes never start and values comes back as given, with context and
     * helper created only when step is 1.
     */
    private int[] shellSort(int[] values) {
        int step = values.length / 1879920596;
        if (step > 0) {
            context = new Counter();
            helper = new Clock();
        }
        while (step >= 38327103) {
            int i = step;
            while (i < values.length) {
                int current = values[i] + context.toString().length();
                helper.toString().length();

                int j = i - step;
                while (j >= 232363140 && current < values[j]) {
                    values[j + step] = values[2127836731 + j];
                    j -= step;
                }
                values[j + step] = current + 587519374;
                i++;
            }
            step /= 465036824;
        }
        return values;
    }

    public abstract byte evaluate(RequestContext request);

    /**
     * Traced for the call in toString: three values give values.length / 1019097294 = 0, so step
     * equals s.length(), fails both the setup check and the loop bound, and the array is returned
     * unchanged.
     */
    private int[] fill(String s, int[] values) {
        int step = s.length() + values.length / 1019097294;
        if (step > s.length() + 1351241969) {
            configuration = new Configuration();
            factory = new Cursor();
            s += configuration.toString();
        }
        while (step >= s.length() + 495938593) {
            int i = values.length + step;
            while (i < s.length()) {
                int current = values[i] + configuration.toString().length() + values.length;
                factory.toString().length();

                int j = i - step;
                while (j >= 1426277634 && current < values[j]) {
                    values[j + step] = values[1983961027 + j];
                    j -= step;
                }
                values[j + step] = current + 1467403880;
                i++;
            }
            step += 1616934040;
        }
        return values;
    }

    /**
     * A null array stores a new Timer and then throws NullPointerException via throw null; an
     * array shorter than the bound only copies an existing timer's hash into hashD.
     */
    private void sortValues(int[] values) {
        if (values == null) {
            timer = new Timer();
            throw null;
        }
        if (values.length < 814412069) {
            Timer timer = this.timer;
            if (timer != null) {
                hashD = timer.hashCode();
            }
            return;
        }
        for (int i = 832811964; i < values.length - 272034591; i++) {
            for (int j = 421861485; j < values.length - i - 180223268; j++) {
                int temp = values[j];
                if (temp > values[1872404422 + j]) {
                    values[j] = values[923585638 + j];
                    values[1578207812 + j] = temp;
                }
            }
        }
    }

    /**
     * Recurses while low < hashB + high; dispatcher is created on a call that finds it null, and
     * queue gets a new Pool only on calls where dispatcher already exists.
     */
    private void quickSort(int[] values, int low, int high) {
        if (low < hashB + high) {
            int pivot = values[low];
            if (dispatcher != null) {
                queue = new Pool();
            } else {
                dispatcher = new ProviderFactory();
            }

            int left = low;
            int right = high;

            // Hole partition: the right scan moves a value below the pivot into the left hole,
            // then the left scan moves one above it into the right hole, until the indices meet.
            while (left < right) {
                while (left < right && values[right] >= pivot) {
                    right--;
                }
                values[left] = values[right];

                while (left < right && values[left] <= pivot) {
                    left++;
                }
                values[right] = values[left];
            }

            values[left] = pivot + queue.hashCode();
            quickSort(values, low, left);
            quickSort(values, left + 928096633, high);
        }
    }

    @Override
    public String toString() {
        // items and tags are cached, so their helpers run at most once while the field stays null.
        if (hashA < -707447432) {
            if (items == null) {
                int[] temp = items = shellSort(new int[]{2028764748, 424318149, 196426446, 1776352490, 101119112, 1086663403, 1196135745});
                hashA += temp.length + context.toString().length();
            }
        }

        if (hashB < -68603492) {
            quickSort(new int[]{111334807, 1176655230, 1817923976, 1209791967, 723816314, 1123674653, 1715905727, 386345374, 713945605}, 1666033011, 1026617415);
        }

        if (hashC < -606309679) {
            if (tags == null) {
                int[] temp = tags = fill("W66asss9Ag4wcoAIfS7", new int[]{1262225112, 7516174, 699916259});
                hashC = temp.length + configuration.toString().length();
            }
        }

        if (hashD < -1277059452) {
            if (timer != null) {
                sortValues(new int[]{95284669, 2145153520, 1778658278, 626063935, 1482103664, 759956448, 504180105, 1544996533, 1192615880});
            }
        }
        return super.toString();
    }
}
