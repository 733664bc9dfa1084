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

# Files renamed or moved since the first commit (a class given a readable name, a file moved to its package's
# folder), followed commit by commit; a piece renamed to its base file stays a piece.
moved = {}
def follow(a, b):
    for k, v in list(moved.items()):
        if v == a:
            moved[k] = b
    moved.setdefault(a, b)
log = git('log', '--reverse', '-M', '--name-status', '--format=format:@', root + '..HEAD', '--', 'src/main/java')
for commit in log.split('@')[1:]:
    cols = [l.split('\t') for l in commit.splitlines() if l.strip()]
    for c in cols:
        if c[0].startswith('R') and c[2] != base(c[1]):
            follow(c[1], c[2])
    # A rename git sees as a delete and an add (a small file whose name line changed): one of each in a commit.
    gone = [c[1] for c in cols if c[0] == 'D']
    added = [c[1] for c in cols if c[0] == 'A']
    if len(gone) == 1 and len(added) == 1 and os.path.dirname(gone[0]) == os.path.dirname(added[0]):
        follow(gone[0], added[0])
now = lambda f: moved.get(f, f)

def in_build(f):
    # A split piece the tree no longer has stands in its base file: in the build when the base is.
    name = now(f) if os.path.exists(now(f)) else now(base(f))
    return os.path.exists(name) and name not in excluded

pieces = [f for f in first if not os.path.exists(now(f))]
short = lambda f: '`' + f[len('src/main/java/'):].replace('com/ss/android/ugc/aweme/', '') + '`'
renamed = [p for p in pieces if base(p) not in first_set]
merged = [p for p in pieces if p not in renamed]
merged_out = {}
for p in merged:
    if not in_build(p):
        merged_out.setdefault(now(base(p)), []).append(re.search(r'\.(\d+)\.\w+$', p).group(1))
n_in = sum(in_build(f) for f in first)
whole = sum(os.path.exists(now(f)) and now(f) not in excluded for f in first)
renames = '; '.join(f"{short(p)} is {short(now(base(p)))}, {'in the build' if in_build(p) else 'still out'}" for p in renamed)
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
