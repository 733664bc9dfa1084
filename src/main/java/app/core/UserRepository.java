/*
 * Maps UserDao rows to TtpUser sessions for SessionRepository. Each method runs one DAO call,
 * captures any failure as a ResultFailure and asks ResultBox for its throwable. On failure it logs
 * under ModuleTag.TAG and throws an exception specific to that operation; on success it returns
 * the value directly.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ttp.orbu.sdk.repository.model.DBUser;

public final class UserRepository implements SessionRepository {
   public final UserDao dao;

   public UserRepository(UserDao dao) {
      this.dao = dao;
   }

   @Override
   public Object getSession(ContinuationCallback2<? super TtpUser> $completion) {
      try {
         Object t;
         try {
            DBUser user = dao.getCurrentUser();
            if (user != null) {
               // A missing current user becomes a null value rather than a ResultFailure.
               t = user.toDomain();
            } else {
               t = null;
            }
         } catch (Throwable e) {
            t = new ResultFailure(e);
         }

         Throwable u = ResultBox.exceptionOf(t);
         if (u == null) {
            return t;
         }
         String tag = ModuleTag.TAG;
         AppLogger.DEFAULT.error("User getCurrent error", tag, u);
         // Wraps the original throwable so callers see one exception type per operation.
         throw new CurrentSessionReadException(u);
      } catch (Throwable thrown) {
         // Rethrows the logged exception unchanged and without a checked declaration.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object getAllSessions(ContinuationCallback2<? super List<TtpUser>> $completion) {
      try {
         Object t;
         try {
            List<DBUser> users = dao.getAllUsers();
            // Presized to the DAO list's size; collectionSizeOrDefault falls back to 10 only for
            // non-collection iterables.
            ArrayList sessions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
            t = sessions;
            // Rows are converted in DAO order, so the result keeps that order.
            for (DBUser user : users) {
               sessions.add(user.toDomain());
            }
         } catch (Throwable e) {
            t = new ResultFailure(e);
         }

         Throwable u = ResultBox.exceptionOf(t);
         if (u == null) {
            return t;
         }
         String tag = ModuleTag.TAG;
         AppLogger.DEFAULT.error("User getAll error", tag, u);
         throw new SessionListReadException(u);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object saveSession(TtpUser session, ContinuationCallback2<? super Unit> $completion) {
      try {
         Object t;
         try {
            long rowId = dao.insertUser(DBUser.Companion.fromDomain(session));
            // The row id is boxed only to mark success; callers receive Unit, not the id.
            t = Long.valueOf(rowId);
         } catch (Throwable e) {
            t = new ResultFailure(e);
         }

         Throwable u = ResultBox.exceptionOf(t);
         if (u == null) {
            return Unit.INSTANCE;
         }
         String tag = ModuleTag.TAG;
         AppLogger.DEFAULT.error("User add error", tag, u);
         // Insert failures end here after being logged.
         throw new SessionSaveException(u);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object updateSession(TtpUser session, ContinuationCallback2<? super Unit> $completion) {
      try {
         Object t;
         try {
            int updated = dao.updateUser(DBUser.Companion.fromDomain(session));
            // The updated-row count is not checked, so an update touching zero rows still returns
            // Unit.
            t = Integer.valueOf(updated);
         } catch (Throwable e) {
            t = new ResultFailure(e);
         }

         Throwable u = ResultBox.exceptionOf(t);
         if (u == null) {
            return Unit.INSTANCE;
         }
         String tag = ModuleTag.TAG;
         AppLogger.DEFAULT.error("User update error", tag, u);
         throw new SessionUpdateException(u);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Object findSession(String userId, ContinuationCallback2<? super TtpUser> $completion) throws SessionFindException {
      // Same pattern without the outer rethrow wrapper, so the declared SessionFindException is
      // thrown directly.
      Object t;
      try {
         DBUser user = dao.getUser(userId);
         if (user != null) {
            t = user.toDomain();
         } else {
            t = null;
         }
      } catch (Throwable e) {
         t = new ResultFailure(e);
      }

      Throwable u = ResultBox.exceptionOf(t);
      if (u == null) {
         return t;
      }
      String tag = ModuleTag.TAG;
      AppLogger.DEFAULT.error("User get Error", tag, u);
      throw new SessionFindException(u);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
