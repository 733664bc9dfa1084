package support;

/**
 * One image input of a compile (VECompileSetting.imageInfos). No field of it is read by the files
 * in the build.
 */
public class CompileInput {
}
