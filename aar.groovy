// Run by gmavenplus in generate-sources; Maven has already resolved all dependencies (test scope included).
//  1. unpack every AAR dependency into target/aar/<g>-<a>-<v>/ and swap the artifact's file for its
//     classes.jar plus an artifact handler that is "added to classpath": the compiler and surefire build
//     their class paths from project.artifacts, so they now see the AAR classes;
//  2. run aapt (v1) over src/main/res + the res/ of every non-test AAR, generating R.java for the app,
//     for every AAR package and for ${aapt.extraPackages}, and target/resources.ap_ (arsc + binary manifest);
//     the R sources are compiled here, once, straight into target/classes (so the compiler plugin only ever
//     compiles the app's own sources);
//  3. write com/android/tools/test_config.properties so that Robolectric loads that .ap_ (binary resources).
import java.util.zip.ZipFile
import javax.tools.ToolProvider
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.plugin.MojoExecutionException

def target = new File(project.build.directory)
def scriptFile = new File(project.basedir, 'aar.groovy')
def prop = { String k -> session.userProperties[k] ?: project.properties[k] }   // -Dkey=... overrides the pom

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new MojoExecutionException("bad zip entry ${e.name}")
            if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.withOutputStream { it << zf.getInputStream(e) } }
        }
    }
}

// AARs are built with aapt2, which accepts a few things that aapt v1 rejects: rewrite them in the unpacked copy
def aapt1Compat = { File f ->
    def s = f.getText('UTF-8'), t = s
    if (f.parentFile.name.startsWith('values')) {
        t = t.replaceAll(/<id(\s+name="[^"]*"\s*\/?>)/, '<item type="id"$1')       // <id name="x"/> -> <item type="id" name="x"/>
        t = t.replaceAll(/<attr\b[^>]*>/) { String tag ->                           // <attr format=".." name="android:x"/> is a
            tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag   // redefinition for v1
        }
    } else {
        t = t.replaceAll(/"@id\//, '"@+id/')                                         // forward @id/ refs inside one file
    }
    if (t != s) f.setText(t, 'UTF-8')
}

def onClasspath = new DefaultArtifactHandler('jar')
onClasspath.addedToClasspath = true
onClasspath.language = 'java'

def resDirs = [], assetDirs = [], packages = [], stamps = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < Math.max(a.file.lastModified(), scriptFile.lastModified())) {
        dir.deleteDir(); unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) aapt1Compat(f) }
        stamp.text = a.file.path
    }
    stamps << stamp
    def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (libs) log.warn("${a}: libs/*.jar not put on the class path: ${libs*.name}")
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = onClasspath
    if (a.scope == 'test') return          // e.g. androidx.test:monitor from Robolectric: classes only
    def res = new File(dir, 'res')
    def unsupported = res.list()?.findAll { it.tokenize('-')[0] in ['navigation'] }
    if (unsupported) log.warn("${a}: res/ skipped (aapt v1 cannot compile res/${unsupported}); its R class is still generated")
    else if (res.list()) resDirs << res
    def assets = new File(dir, 'assets')
    if (assets.list()) assetDirs << assets
    packages << (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)[0][1]
}

def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def appPackage = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
packages = (packages + (prop('aapt.extraPackages') ?: '').tokenize(',:')).unique() - appPackage
def frameworkRes = prop('aapt.frameworkRes')
if (!new File(frameworkRes).exists()) throw new MojoExecutionException("${frameworkRes} missing: apt-get install aapt android-framework-res (.ci/run does it)")

def genDir = new File(target, 'generated-sources/r')
def classes = new File(project.build.outputDirectory)
def apk = new File(target, 'resources.ap_')
def appRes = new File(project.basedir, 'src/main/res')
def appAssets = new File(project.basedir, 'src/main/assets')
def cmd = [prop('aapt.executable') ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path,
           '--extra-packages', packages.join(':')]
([appRes] + resDirs).each { cmd += ['-S', it.path] }            // first -S wins when a resource is defined twice
((appAssets.exists() ? [appAssets] : []) + assetDirs).each { cmd += ['-A', it.path] }

// skip aapt + javac of the ~45 big R.java files when nothing they depend on changed
def inputs = [manifest, scriptFile] + stamps
[appRes, appAssets].findAll { it.exists() }.each { d -> d.eachFileRecurse { inputs << it } }
def done = new File(genDir, '.done')
if (apk.exists() && done.exists() && done.text == cmd.join(' ') && inputs.every { it.lastModified() <= done.lastModified() }) {
    log.info("aapt: resources and R classes up to date")
} else {
    // ids may change: drop all classes (app classes inline R constants) so that the compiler plugin rebuilds them
    genDir.deleteDir(); genDir.mkdirs(); classes.deleteDir(); classes.mkdirs()
    new File(target, 'maven-status/maven-compiler-plugin/compile').deleteDir()
    log.info("aapt: app + ${resDirs.size()} AAR res dirs; R for ${appPackage} + ${packages.size()} extra packages")
    def proc = cmd.execute(null, project.basedir)
    def out = new StringBuilder(), err = new StringBuilder()
    proc.waitForProcessOutput(out, err)
    if (proc.exitValue() != 0) throw new MojoExecutionException("aapt failed (${proc.exitValue()}):\n${cmd.join(' ')}\n${err}${out}")
    def sources = []
    genDir.eachFileRecurse { if (it.name.endsWith('.java')) sources << it.path }
    def javac = ['-d', classes.path, '--release', prop('maven.compiler.release') ?: '17', '-nowarn', '-encoding', 'UTF-8', '-proc:none'] + sources
    if (ToolProvider.systemJavaCompiler.run(null, null, System.err, javac as String[]) != 0) throw new MojoExecutionException("javac of R classes failed")
    done.text = cmd.join(' ')
}

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_custom_package'] = appPackage
cfg.withWriter { p.store(it, 'generated by aar.groovy') }

// class path for running things outside surefire: java -cp "$(cat target/test-classpath.txt)" ...
new File(target, 'test-classpath.txt').text = project.testClasspathElements.join(File.pathSeparator)
