package d.a;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class b {
    /**
     * Copy-on-write lets callbacks be added while the list is being iterated.
     */
    public CopyOnWriteArrayList<a> b = new CopyOnWriteArrayList<>();
    public boolean a;
    public b(boolean enabled){
        this.a = enabled;
    }

    public final boolean b(){
        return a;
    }

    public abstract void a();

    public void a(a callback){
        b.add(callback);
    }
}
