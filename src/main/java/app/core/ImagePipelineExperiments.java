/*
 * Mutable flags and counts, all starting at false or 0, that ImagePipelineConfig copies. The
 * builder field points back to the owning ImagePipelineConfigBuilder.
 */
package app.core;

public final class ImagePipelineExperiments {

   public final ImagePipelineConfigBuilder builder;
   public boolean logEnabled;
   public int minBitmapCount;
   public int maxBitmapCount;
   public boolean cacheOnWrite;
   public boolean downsampleEnabled;
   public boolean resizeEnabled;
   public boolean decodeCacheEnabled;

  public ImagePipelineExperiments(ImagePipelineConfigBuilder builder) {
    this.builder = builder;
  }

}
