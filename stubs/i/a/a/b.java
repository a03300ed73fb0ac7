// Stand-in for the background-task library's base class (not served): hands on to android.os.AsyncTask.
package i.a.a;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public abstract class b {
    public static final Executor i_4 = AsyncTask.SERIAL_EXECUTOR;

    private final Task task = new Task();

    public void f() {
    }

    public abstract Object a(Object[] params);

    public void g(Object[] values) {
    }

    public void e(Object result) {
    }

    public void d() {
    }

    public final boolean c() {
        return task.isCancelled();
    }

    public final void i(Object[] values) {
        task.publish(values);
    }

    public final b b(Executor executor, Object[] params) {
        task.executeOnExecutor(executor, params);
        return this;
    }

    private class Task extends AsyncTask<Object, Object, Object> {
        void publish(Object[] values) {
            publishProgress(values);
        }

        @Override
        protected void onPreExecute() {
            f();
        }

        @Override
        protected Object doInBackground(Object... params) {
            return a(params);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            g(values);
        }

        @Override
        protected void onPostExecute(Object result) {
            e(result);
        }

        @Override
        protected void onCancelled() {
            d();
        }
    }
}
