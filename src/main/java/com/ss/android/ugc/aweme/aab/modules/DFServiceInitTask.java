/*
 * A boot-finish startup task that reports which dynamic feature modules are installed, then
 * registers the app's module tasks and starts the ready ones. run names each installed module by
 * its task alias where one exists and reports all the names as one event. It then starts a
 * background startup job and builds an ordered list of module tasks from fixed entries and feature
 * switches. Each task is stamped with its list position and added to the manager's registered set,
 * and every ready task not yet started is started. The other overrides describe the scheduling:
 * boot-finish type, priority 3, process 1 and non-serial execution.
 */
package com.ss.android.ugc.aweme.aab.modules;

import X.AbTestManager;
import X.AccessoryModule;
import X.AccessorySwitch;
import X.AddOnModule;
import X.AddOnSwitch;
import X.AdditionalModule;
import X.AdditionalSwitch;
import X.AuxiliaryModule;
import X.AuxiliarySwitch;
import X.BackgroundExecutor;
import X.BaseModule;
import X.BootTracer;
import X.Bytevc1DownloadModule;
import X.CommonModule;
import X.CoreModule;
import X.DefaultModule;
import X.DfStartupTask;
import X.DualEntryModule;
import X.DualEntrySettings;
import X.EagerModule;
import X.EventReporter;
import X.ExtensionModule;
import X.ExtensionSwitch;
import X.ForegroundStartup;
import X.GateSharedModule;
import X.GeneralModule;
import X.IncentiveExtraModule;
import X.IncentiveModeSetting;
import X.IncentiveModule;
import X.LateModule;
import X.LegoTask;
import X.ListUtils2;
import X.MainModule;
import X.ModuleManager;
import X.ModuleRegistry;
import X.ModuleTask;
import X.OptionalModule;
import X.OptionalSwitch;
import X.PluginGate;
import X.PluginModule;
import X.PrimaryGate;
import X.PrimaryGateModule;
import X.SecondaryGate;
import X.SecondaryGateModule;
import X.SharedModule;
import X.StandardModule;
import X.StartUpType;
import X.SupplementaryModule;
import X.SupplementarySwitch;
import X.TailModule;
import X.TaskType;
import X.TertiaryGate;
import X.TertiaryGateModule;
import X.ThresholdModule;
import X.ThresholdSetting;
import X.TrailingModule;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import com.ss.android.ugc.aweme.incentive.IIncentiveService;
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function2;

public final class DFServiceInitTask implements LegoTask {
   public static DFServiceInitTask instance;

   public DFServiceInitTask(int i) {
   }

   @Override
   public final String key() {
      // Delegates to keyString, so both always return the same key.
      return this.keyString();
   }

   @Override
   public final String keyString() {
      return "DFServiceInitTask";
   }

   @Override
   public final int priority() {
      return 3;
   }

   @Override
   public final void run(Context context) {
      BootTracer.mark("first_bootfinish_task_start");
      Set<String> installedModules = ModuleRegistry.get().getInstalledModules();
      HashSet<String> unnamedModules = new LinkedHashSet<>();
      ModuleManager manager = ModuleRegistry.get();
      HashSet<String> namedModules = new LinkedHashSet<>();
      // A module whose task exists and has a non-null alias is listed by its alias, and any other
      // module by its raw name. Both sets are linked sets, so duplicates collapse and first-seen
      // order is kept.
      for (String module : installedModules) {
         ModuleTask task = manager.findTask(module);
         if (task != null) {
            String alias = task.getAlias();
            if (alias != null) {
               namedModules.add(alias);
               continue;
            }
         }
         unnamedModules.add(module);
      }
      List names = ListUtils2.toList(namedModules);
      // Report the installed dynamic feature modules as one comma-separated list.
      try {
         HashMap map = new LinkedHashMap<>();
         StringBuilder builder = new StringBuilder();
         for (String name : (List<String>) names) {
            // A comma goes only between entries, with aliases first and raw names after. For alias
            // "A" and raw name "b" the result is "A,b".
            if (builder.length() > 0) {
               builder.append(",");
            }
            builder.append(name);
         }
         for (String module : unnamedModules) {
            if (builder.length() > 0) {
               builder.append(",");
            }
            builder.append(module);
         }
         map.put("name_list", builder.toString());
         ((Function2) EventReporter.reporter).invoke("df_installed_modules", map);
         names.toString();
      } catch (Exception e) {
      }
      // This line runs even if the report failed, because any exception there is swallowed.
      BackgroundExecutor.execute(DfStartupTask.INSTANCE);
      ModuleManager taskManager = ModuleRegistry.get();
      ArrayList tasks = new ArrayList<>();
      tasks.add(BaseModule.task.getValue());
      tasks.add(CommonModule.task.getValue());
      tasks.add(CoreModule.task.getValue());
      tasks.add(DefaultModule.task.getValue());
      tasks.add(SharedModule.task.getValue());
      // GateSharedModule is added once if any of the primary, secondary or tertiary gates is
      // enabled. For example, with primary off, secondary off and tertiary on, it is still added.
      if (!PrimaryGate.isEnabled()) {
         SecondaryGate.INSTANCE.getClass();
         if (SecondaryGate.isEnabled() || TertiaryGate.isEnabled()) {
            tasks.add(GateSharedModule.create());
         }
      } else {
         tasks.add(GateSharedModule.create());
      }
      if (PrimaryGate.isEnabled()) {
         tasks.add(PrimaryGateModule.task.getValue());
      }
      IIncentiveService.Companion.getClass();
      boolean incentiveEnabled = IncentiveServiceImpl.getInstance().isIncentiveEnabled();
      // Counter used later to give each task its position in the list.
      int index = 0;
      // The incentive module is added if the service reports incentive enabled or the mode setting
      // is nonzero.
      if (incentiveEnabled || ((Number) IncentiveModeSetting.value.getValue()).intValue() != 0) {
         tasks.add(IncentiveModule.task.getValue());
      }
      if ((Boolean) AuxiliarySwitch.enabled.getValue()) {
         tasks.add(AuxiliaryModule.task.getValue());
      }
      // DualEntryModule goes before StandardModule when the early setting is on, and after it when
      // the late setting is on. If both are on, it appears at both places in the list.
      if ((Boolean) DualEntrySettings.early.getValue()) {
         tasks.add(DualEntryModule.task.getValue());
      }
      if ((Boolean) OptionalSwitch.enabled.getValue()) {
         tasks.add(OptionalModule.task.getValue());
      }
      if ((Boolean) SupplementarySwitch.enabled.getValue()) {
         tasks.add(SupplementaryModule.task.getValue());
      }
      if ((Boolean) AdditionalSwitch.enabled.getValue()) {
         tasks.add(AdditionalModule.task.getValue());
      }
      tasks.add(StandardModule.task.getValue());
      if ((Boolean) DualEntrySettings.late.getValue()) {
         tasks.add(DualEntryModule.task.getValue());
      }
      tasks.add(GeneralModule.task.getValue());
      // ThresholdModule is added only for a setting above zero, so zero and negative values leave
      // it out.
      if (((Number) ThresholdSetting.value.getValue()).intValue() > 0) {
         tasks.add(ThresholdModule.task.getValue());
      }
      SecondaryGate.INSTANCE.getClass();
      if (SecondaryGate.isEnabled()) {
         tasks.add(SecondaryGateModule.task.getValue());
      }
      if ((Boolean) ExtensionSwitch.enabled.getValue()) {
         tasks.add(ExtensionModule.task.getValue());
      }
      // EagerModule's task value is read but not added to the list.
      EagerModule.task.getValue().getClass();
      AbTestManager.getInstance().getClass();
      // Bytevc1DownloadModule is included only when this AB test flag is on.
      if (AbTestManager.getBooleanValue(31744, "creative_bytevc1_df_downlod", true, false)) {
         tasks.add(Bytevc1DownloadModule.task.getValue());
      }
      tasks.add(MainModule.create());
      if ((Boolean) AddOnSwitch.enabled.getValue()) {
         tasks.add(AddOnModule.task.getValue());
      }
      tasks.add(LateModule.task.getValue());
      tasks.add(TrailingModule.create());
      if (PluginGate.isEnabled()) {
         tasks.add(PluginModule.task.getValue());
      }
      tasks.add(TailModule.task.getValue());
      if ((Boolean) AccessorySwitch.enabled.getValue()) {
         tasks.add(AccessoryModule.task.getValue());
      }
      // Unlike IncentiveModule, this one needs the service flag itself, and a nonzero mode setting
      // does not count.
      if (IncentiveServiceImpl.getInstance().isIncentiveEnabled()) {
         tasks.add(IncentiveExtraModule.task.getValue());
      }
      if (TertiaryGate.isEnabled()) {
         tasks.add(TertiaryGateModule.task.getValue());
      }
      ((CopyOnWriteArraySet) taskManager.registeredTasks).addAll(tasks);
      // Each task remembers its registration order.
      for (ModuleTask task : (ArrayList<ModuleTask>) tasks) {
         int next = index + 1;
         if (index >= 0) {
            // The order equals the list position, so BaseModule gets 0, CommonModule 1 and so on.
            // A task listed twice keeps its later position.
            task.order = index;
         } else {
            task.getClass();
         }
         index = next;
      }
      // Start every ready task that has not been started yet.
      ModuleManager pendingManager = ModuleRegistry.get();
      // The set difference is ready minus started. It is a linked set, so tasks start in the ready
      // set's iteration order.
      LinkedHashSet pending = new LinkedHashSet<>();
      pending.addAll(pendingManager.readyTasks);
      pending.removeAll(pendingManager.startedTasks);
      Iterator iterator = pending.iterator();
      while (iterator.hasNext()) {
         ((ModuleTask) iterator.next()).start();
      }
   }

   @Override
   public final StartUpType startUpType() {
      // FOREGROUND when foreground startup is enabled, otherwise ALL.
      return !ForegroundStartup.isEnabled() ? StartUpType.ALL : StartUpType.FOREGROUND;
   }

   @Override
   public final TriggerType triggerType() {
      return TriggerTypes.of((LegoTask)this);
   }

   @Override
   public final TaskType type() {
      return TaskType.BOOT_FINISH;
   }

   @Override
   public final int targetProcess() {
      return 1;
   }

   @Override
   public final boolean serialExecute() {
      // False lets the scheduler run this task alongside others instead of one after another.
      return false;
   }
}
