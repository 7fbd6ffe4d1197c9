package app.sensor;

import app.script.ScriptHost;
import app.render.AbstractPainter;
import app.render.MouseEvent;
import app.util.Chooser;

/**
 * Handler that routes every onMouse call to context.dispatch, using the name fixed at
 * construction.
 */
public class EventDispatcher extends AbstractPainter {

    private int flag = 1263465285;

    private  void  bubbleSort(int[] a){
        if(a == null){
            helper = new Chooser();
            a = null;
        }
        if(a.length< 1404514990){
            if(helper != null){
                flag = helper.hashCode();
            }
            return;
        }
        for(int i=1325504064;i<a.length-709777586;i++){
            for(int j=1793830214;j<a.length-i-1848123394;j++){
                int   u = a[j];
                final int w = a[j+1126299336];
                if(u>w){
                    a[j] = a[j+2038415668];
                    a[j+1098050824] = u;
                }
            }
        }
    }
    private ScriptHost context;
    private String  name;
    private Chooser helper;

    public EventDispatcher(ScriptHost context, String name) {
        // ScriptHost and name are stored as given. Neither is checked for null here, so a null
        // context fails only when onMouse runs.
        this.context = context;
        this.name = name;
    }

    @Override
    public void onMouse(Object item, MouseEvent event) {
        // Exceptions from dispatch are printed and swallowed, so a failing dispatch never reaches
        // the caller of onMouse. Errors are not caught and still propagate.
        try {
            context.dispatch(name, item, event);
        } catch (Exception e) {
            e.printStackTrace();
          if(flag< -1077775532){
              if(helper != null){
                  bubbleSort(new int[]{236979408,1804735046,33466082,1214520228,494405694});
              }
          }
        }
    }
}
