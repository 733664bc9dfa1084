#!/usr/bin/env python3
# The figures of README's "Where the build stands", computed from the tree: build/excluded.txt, the first commit's
# files and the part lists in ../shared/parts. Prints them; with --write, puts them into README.md.
# Run from the project root: python3 build/counts.py [--write]
import glob, os, re, subprocess, sys, textwrap

def git(*args):
    return subprocess.check_output(('git',) + args, text=True)

root = git('rev-list', '--max-parents=0', 'HEAD').split()[0]
first = [f for f in git('ls-tree', '-r', '--name-only', root, 'src/main/java').split() if f.endswith(('.java', '.kt'))]
excluded_lines = [l.strip() for l in open('build/excluded.txt') if l.strip()]
excluded = set(excluded_lines)
first_set = set(first)

def base(f):
    return re.sub(r'\.\d+\.(java|kt)$', r'.\1', f)

def in_build(f):
    # A split piece the tree no longer has stands in its base file: in the build when the base is.
    name = f if os.path.exists(f) else base(f)
    return os.path.exists(name) and name not in excluded

pieces = [f for f in first if not os.path.exists(f)]
short = lambda f: '`' + f[len('src/main/java/'):].replace('com/ss/android/ugc/aweme/', '') + '`'
renamed = [p for p in pieces if base(p) not in first_set]
merged = [p for p in pieces if p not in renamed]
merged_out = {}
for p in merged:
    if not in_build(p):
        merged_out.setdefault(base(p), []).append(re.search(r'\.(\d+)\.\w+$', p).group(1))
n_in = sum(in_build(f) for f in first)
whole = sum(os.path.exists(f) and f not in excluded for f in first)
renames = '; '.join(f"{short(p)} is {short(base(p))}, {'in the build' if in_build(p) else 'still out'}" for p in renamed)
text = (f"{n_in} of the first commit's {len(first)} source files are in the build: {whole} files, and "
        f"{sum(map(in_build, pieces))} split pieces (pieces such as A.2.java, whose lines now stand in A or which were renamed "
        f"A, being the whole class). {len(excluded)} files are listed in `build/excluded.txt`, and "
        f"{sum(map(len, merged_out.values()))} more first-commit files are split pieces merged into base files that are still "
        "out: " + '; '.join(f"{short(b)}'s pieces {', '.join(sorted(ns, key=int))}" for b, ns in sorted(merged_out.items()))
        + f". Renamed pieces: {renames}. `python3 build/counts.py` computes these figures and the table below from the tree.")
text = textwrap.fill(text, 118, break_on_hyphens=False, break_long_words=False) + '\n'
assert len(excluded) == len(excluded_lines), 'a line stands twice in build/excluded.txt'
rows = []
for p in sorted(glob.glob('../shared/parts/*.txt')):
    lines = open(p).read().splitlines()
    what = lines[0].split(': ', 1)[1]
    files = [l for l in lines if l and not l.startswith('#')]
    rows.append(f"| {os.path.basename(p)[:-4]} | {what} | {sum(in_build(f) for f in files)} / {len(files)} |\n")
table = '| part | what | files in the build |\n|---|---|---|\n' + ''.join(rows)
if '--write' not in sys.argv:
    print(text + '\n' + table, end='')
    sys.exit()
readme = open('README.md').read()
start = readme.index('## Where the build stands\n\n') + len('## Where the build stands\n\n')
end = readme.index('\n## ', start)
open('README.md', 'w').write(readme[:start] + text + '\n' + table + readme[end:])
