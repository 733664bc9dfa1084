/*
 * Runs interceptors in order. Each proceed call hands the interceptor at index a new chain whose
 * index is one higher, so that interceptor can call proceed to reach the next one. With three
 * interceptors, a chain at 0 calls the first with a chain at 1, and so on.
 */
package app.core;

import java.util.List;

public final class InterceptorChain {

   public final List<Interceptor> interceptors;
   public final int index;
   public final RawRequest request;
   public final ChainOptions options;

   public InterceptorChain(int index, List<Interceptor> interceptors, RawRequest request, ChainOptions options) {
      this.index = index;
      this.interceptors = interceptors;
      this.request = request;
      this.options = options;
   }

   public final RawRequest request() {
      return this.request;
   }

   public final Response proceed(RawRequest request) {
      // A chain at index 3 over three interceptors throws AssertionError, so the last interceptor
      // must not call proceed.
      if(this.index >= this.interceptors.size()) {
         throw new AssertionError();
      } else {
         InterceptorChain c = new InterceptorChain(this.index + 1, this.interceptors, request, this.options);
         Interceptor interceptor = (Interceptor)this.interceptors.get(this.index);
         Response response = interceptor.intercept(c);
         // A null result is replaced by a response with code 0 and message "success".
         if(response == null) {
            ResponseBuilder builder = new ResponseBuilder();
            builder.code = 0;
            builder.message = "success";
            response = new Response(builder);
         }

         return response;
      }
   }
}
