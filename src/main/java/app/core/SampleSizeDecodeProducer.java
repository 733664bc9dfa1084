/*
 * A decode producer that drops intermediate results: updateDecodeJob updates the job only for the
 * last result, getSampleSize is the entry's size, and scan info is always quality 0 with both
 * flags false.
 */
package app.core;

public final class SampleSizeDecodeProducer extends DecodeProducer2 {
   public SampleSizeDecodeProducer(ProducerContext2 producerContext, ImageRequestSource requestSource, PipelineContext pipelineContext, boolean enabled, int options) {
      super(producerContext, requestSource, pipelineContext, enabled, options);
   }

   @Override
   public final int getSampleSize(CacheEntry entry) {
      return entry.getSize();
   }

   @Override
   public final ScanQuality createScanInfo() {
      return new FixedScanQuality(0, false, false);
   }

   @Override
   public final synchronized boolean updateDecodeJob(CacheEntry entry, int status) {
      return ConsumerFlags.isNotLast(status) ? false : jobScheduler.updateJob(entry, status);
   }
}
