// Stand-in for the measurement SDK's upload alarm (not served): starts the upload through the
// uploader it is given.
package app.measurement;

public final class UploadAlarm extends WorkerComponent {
    public interface Uploader {
        void startUpload();
    }

    public Uploader uploader;

    public UploadAlarm(MeasurementRoot root, Uploader uploader) {
        super(root);
        this.uploader = uploader;
    }

    /** An upload starts only on the worker thread of an initialized alarm. */
    public void prepare() {
        checkOnWorkerThread();
        checkInitialized();
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }
}
