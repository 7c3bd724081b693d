package unnamed;

public interface TaskCallback<ResultT> {
    void onComplete(final Task2<ResultT> task);
}
