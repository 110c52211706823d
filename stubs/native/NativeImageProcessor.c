/*
 * Stand-in for the photofilters library's native libNativeImageProcessor.so. The curve work is done in
 * Java (stubs/com/zomato/photofilters/imageprocessors/NativeImageProcessor.java); this library exists only
 * so that System.loadLibrary("NativeImageProcessor") in ImageEditingActivity finds something to load.
 */
int native_image_processor_stand_in(void)
{
    return 0;
}
