/*
 * A decode producer that controls which partial decode results go through, depending on the image
 * format. getSampleSize and updateDecodeJob both branch on the entry's format: JPEG entries use
 * sizeConfig, animated WebP entries use progressiveConfig, and HEIC only checks a config flag.
 * lastScanNumber keeps the last accepted scan across calls, so a partial result passes only when
 * it reaches a later scan. createScanInfo asks qualityCalculator for quality info at sizeConfig's
 * current scan number.
 */
package app.core;

public final class ProgressiveDecodeProducer extends DecodeProducer2 {
   public final QualityConfig qualityCalculator;
   public final PipelineContext producerContext;
   public final SizeConfig sizeConfig;
   public final ProgressiveConfig progressiveConfig;
   /**
    * Scan number of the last partial result let through; starts at 0 and is shared by the JPEG and
    * animated WebP paths.
    */
   public int lastScanNumber;

   public ProgressiveDecodeProducer(ProducerContext2 context, ImageRequestSource requestSource, PipelineContext pipelineContext, SizeConfig sizeConfig, QualityConfig qualityConfig, ProgressiveConfig progressiveConfig, boolean enabled, int options) {
      super(context, requestSource, pipelineContext, enabled, options);
      this.sizeConfig = sizeConfig;
      if (qualityConfig == null) {
         throw new NullPointerException();
      }
      this.qualityCalculator = qualityConfig;
      this.progressiveConfig = progressiveConfig;
      this.producerContext = pipelineContext;
      this.lastScanNumber = 0;
   }

   @Override
   public final int getSampleSize(CacheEntry entry) {
      entry.ensureMetadata();
      // JPEG uses sizeConfig's scan end offset and animated WebP uses progressiveConfig's; any
      // other format gives 0.
      if (entry.imageFormat == KnownImageFormats.JPEG) {
         return this.sizeConfig.scanEndOffset;
      }
      entry.ensureMetadata();
      return entry.imageFormat == KnownImageFormats.ANIMATED_WEBP ? this.progressiveConfig.scanEndOffset : 0;
   }

   @Override
   public final ScanQuality createScanInfo() {
      return this.qualityCalculator.getQualityInfo(this.sizeConfig.scanNumber);
   }

   @Override
   public final synchronized boolean updateDecodeJob(CacheEntry entry, int status) {
      // The job is updated before any check, so the checks below only change what the caller is
      // told, not whether the update ran.
      boolean updated = jobScheduler.updateJob(entry, status);
      // Returns the update result unchanged for a last result without bit 8, for any status with
      // bit 4, or for an invalid entry; only intermediate or bit-8 results on a valid entry reach
      // the format checks.
      if (!ConsumerFlags.isNotLast(status) && (status & 8) != 8 || (status & 4) == 4 || !CacheEntry.isValid(entry)) {
         return updated;
      } else {
         entry.ensureMetadata();
         int scanNumber;
         int previousScan;
         if (entry.imageFormat == KnownImageFormats.JPEG) {
            if (!this.producerContext.getConfig().mProgressiveRenderingEnabled) {
               return false;
            }

            if (!this.sizeConfig.parse(entry)) {
               return false;
            }

            scanNumber = this.sizeConfig.scanNumber;
            previousScan = this.lastScanNumber;
            if (scanNumber <= previousScan) {
               return false;
            }

            // Waits for the quality calculator's next scan after the previous one unless the
            // parsed data is complete; e.g. previous 2, next scan 5, parsed scan 3 and not
            // complete gives false.
            if (scanNumber < this.qualityCalculator.getNextScanNumber(previousScan) && !this.sizeConfig.complete) {
               return false;
            }

            this.lastScanNumber = scanNumber;
         } else {
            entry.ensureMetadata();
            if (entry.imageFormat == KnownImageFormats.ANIMATED_WEBP) {
               if (!this.producerContext.getConfig().mProgressiveRenderingAnimatedEnabled) {
                  return false;
               }

               if (!this.progressiveConfig.parse(entry)) {
                  return false;
               }

               scanNumber = this.progressiveConfig.scanNumber;
               // After the first accepted scan, the scan must advance by at least
               // mAwebpScanNumber; e.g. last 4 with a step of 3 rejects scan 6 and accepts scan 7.
               if (scanNumber - this.lastScanNumber < this.producerContext.getConfig().mAwebpScanNumber && this.lastScanNumber != 0) {
                  return false;
               }

               this.lastScanNumber = scanNumber;
            } else {
               entry.ensureMetadata();
               if (KnownImageFormats.isHeic(entry.imageFormat) && !this.producerContext.getConfig().mProgressiveRenderingHeicEnabled) {
                  return false;
               }
            }
         }

         return updated;
      }
   }
}
