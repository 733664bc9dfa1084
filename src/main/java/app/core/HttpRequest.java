/*
 * Wraps a URI string, a display string, a body and raw header lists as PackageMetadata, with every
 * exposed value held in a LazyValue. The constructor rejects an empty URI, parses it and gives
 * each field its own supplier; the accessors then read and cast those values. The constructor
 * fills headers from UriQueryParser and parameters from the raw header map, and getName returns
 * the display string passed in.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public final class HttpRequest implements PackageMetadata {
   public final URI uri;
   public final LazyValue headers;
   public final LazyValue body;
   public final LazyValue parameters;
   public final LazyValue queryParams;
   public final LazyValue displayName;
   public final LazyValue version;
   public final LazyValue code;
   public final LazyValue source;
   public final LazyValue checksum;
   public final LazyValue path;
   public final LazyValue hash;
   public final LazyValue type;
   public final LazyValue url;

   @Override
   public boolean isDebug() {
      boolean hasBody;
      // True only for a non-null body of at least one byte; an empty array gives false.
      if (body.getValue() != null && ((byte[]) body.getValue()).length > 0) {
         hasBody = true;
      } else {
         hasBody = false;
      }

      return hasBody;
   }

   @Override
   public boolean isEnabled() {
      boolean hasHeaders;
      // Only checks that the headers value exists; an empty map still gives true.
      if (headers.getValue() != null) {
         hasHeaders = true;
      } else {
         hasHeaders = false;
      }

      return hasHeaders;
   }

   @Override
   public boolean hasFlag(String name) {
      boolean hasHeader;
      // The key lookup uses Map.containsKey on the headers value; a missing map gives false.
      if (headers.getValue() != null && ((Map) headers.getValue()).containsKey(name)) {
         hasHeader = true;
      } else {
         hasHeader = false;
      }

      return hasHeader;
   }

   @Override
   public boolean isValid() {
      boolean valid = false;
      // True only when query parameters exist and hold at least one entry.
      if (queryParams.getValue() != null) {
         boolean notEmpty;
         if (!((Map) queryParams.getValue()).isEmpty()) {
            notEmpty = true;
         } else {
            notEmpty = false;
         }

         if (notEmpty) {
            valid = true;
         }
      }

      return valid;
   }

   @Override
   public String getDisplayName() {
      return (String) displayName.getValue();
   }

   @Override
   public String getName() {
      return (String) url.getValue();
   }

   @Override
   public int getType() {
      // The lazy value is unboxed through Number, so any numeric box works here.
      return ((Number) type.getValue()).intValue();
   }

   @Override
   public String getVersion() {
      return (String) version.getValue();
   }

   @Override
   public Integer getCode() {
      return (Integer) code.getValue();
   }

   @Override
   public String getLocalizedValue(String key) {
      // Looks the key up in the map built from the raw headers, not in the query parameters.
      Iterable values = (Iterable) ((Map) parameters.getValue()).get(key);
      String localizedValue;
      if (values != null) {
         // Joins every value with commas and, with limit -1, no truncation, so ["a", "b"] gives
         // "a,b"; a missing key gives null.
         localizedValue = CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
      } else {
         localizedValue = null;
      }

      return localizedValue;
   }

   @Override
   public String getPath() {
      return (String) path.getValue();
   }

   @Override
   public String getChecksum() {
      return (String) checksum.getValue();
   }

   @Override
   public Map<String, List<String>> getHeaders() {
      return (Map) headers.getValue();
   }

   @Override
   public Map<String, List<String>> getParams() {
      return (Map) parameters.getValue();
   }

   @Override
   public String getHash() {
      return (String) hash.getValue();
   }

   @Override
   public List<String> getValues(String name) {
      if (headers.getValue() != null) {
         // Null both when no headers map exists and when the name is absent from it.
         return (List) ((Map) headers.getValue()).get(name);
      }
      return null;
   }

   @Override
   public String getSource() {
      return (String) source.getValue();
   }

   @Override
   public String getString(String key) {
      String firstValue;
      if (queryParams.getValue() != null) {
         // Only the first value is returned, e.g. ["x", "y"] gives "x"; an empty list gives null
         // through firstOrNull.
         List values = (List) ((Map) queryParams.getValue()).get(key);
         if (values != null) {
            firstValue = (String) CollectionsKt.firstOrNull(values);
         } else {
            firstValue = null;
         }
      } else {
         firstValue = null;
      }

      return firstValue;
   }

   public HttpRequest(String uri, String displayName, byte[] body, Map<String, ? extends List<String>> rawHeaders) {
      try {
         // Checked before parsing so an empty string fails with URISyntaxException, which the
         // catch below rethrows unchecked.
         if (uri.length() == 0) {
            throw new URISyntaxException(uri, "URL cannot be empty");
         }

         // URI.create throws IllegalArgumentException for malformed input, which also escapes the
         // constructor.
         this.uri = URI.create(uri);
         // Each supplier receives this during construction, after uri is assigned above.
         this.headers = LazyFactory.lazy(new UriQueryParser(this));
         this.body = LazyFactory.lazy(new ByteArraySupplier(body));
         // The parameters map is built from the raw header map given to the constructor.
         this.parameters = LazyFactory.lazy(new HeaderMapNormalizer(rawHeaders));
         this.queryParams = LazyFactory.lazy(new UriParamsSupplier(this));
         this.displayName = LazyFactory.lazy(new UriSchemeSupplier(this));
         this.version = LazyFactory.lazy(new UriHostSupplier(this));
         this.code = LazyFactory.lazy(new UriPortSupplier(this));
         this.source = LazyFactory.lazy(new UriUserNameSupplier(this));
         this.checksum = LazyFactory.lazy(new UriPasswordSupplier(this));
         this.path = LazyFactory.lazy(new UriPathSupplier(this));
         this.hash = LazyFactory.lazy(new UriFragmentSupplier(this));
         this.type = LazyFactory.lazy(new UriParamCountSupplier(this));
         // url holds the display string argument, which getName returns.
         this.url = LazyFactory.lazy(new StringSupplier(displayName));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
