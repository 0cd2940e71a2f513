// Stand-in for Mixin's launcher: a Java agent that applies a mixin config's mixins, with ASM, as their targets load.
package org.spongepowered.asm.launch;

import static org.objectweb.asm.Opcodes.*;

import java.io.*;
import java.lang.instrument.*;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.*;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public final class MixinAgent implements ClassFileTransformer {

    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String[] BOXES = {null, "Boolean", "Character", "Byte", "Short", "Integer", "Float", "Long", "Double"};

    /** Each target's mixins, as class bytes. */
    private final Map<String, List<byte[]>> mixins = new HashMap<>();

    /** Reads the config that the agent argument names; its mixins and client lists both apply. */
    public static void premain(String config, Instrumentation instrumentation) throws IOException {
        MixinAgent agent = new MixinAgent();
        JsonObject json = JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(config), StandardCharsets.UTF_8)).getAsJsonObject();
        // A server list is not read, unlike Mixin configs, which can also name mixins for the
        // dedicated server only.
        for (String list : new String[] {"mixins", "client"}) {
            for (JsonElement name : json.has(list) ? json.getAsJsonArray(list) : new JsonArray()) {
                String path = (json.get("package").getAsString() + "." + name.getAsString()).replace('.', '/') + ".class";
                byte[] bytes = ClassLoader.getSystemResourceAsStream(path).readAllBytes();
                ClassNode mixin = new ClassNode();
                new ClassReader(bytes).accept(mixin, ClassReader.SKIP_CODE);
                // Only @Mixin's value is read; Mixin also takes targets named as strings.
                for (Object target : (List<?>) value(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;", "value")) {
                    agent.mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(bytes);
                }
            }
        }
        instrumentation.addTransformer(agent);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (!mixins.containsKey(name)) return null;
        try {
            ClassNode target = new ClassNode();
            new ClassReader(bytes).accept(target, ClassReader.SKIP_FRAMES);
            // Mixins run in the config's order; @Mixin's priority, which Mixin uses to order them,
            // is not read.
            for (byte[] mixin : mixins.get(name)) apply(target, mixin);
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
                @Override
                protected String getCommonSuperClass(String a, String b) {
                    List<String> supers = new ArrayList<>();
                    for (String s = a; s != null; s = superName(loader, s)) supers.add(s);
                    for (String s = b; s != null; s = superName(loader, s)) if (supers.contains(s)) return s;
                    return "java/lang/Object";
                }
            };
            target.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            System.err.println("MixinAgent: could not apply the mixins to " + name);
            t.printStackTrace();
            return null;
        }
    }

    /** Read from the class's bytes: nothing is loaded while a class is transformed. */
    private static String superName(ClassLoader loader, String name) {
        try (InputStream in = (loader != null ? loader : ClassLoader.getSystemClassLoader()).getResourceAsStream(name + ".class")) {
            return new ClassReader(in).getSuperName();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void apply(ClassNode target, byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        ClassNode mixin = new ClassNode();
        reader.accept(new ClassRemapper(mixin, new SimpleRemapper(reader.getClassName(), target.name)), ClassReader.SKIP_FRAMES);
        for (String itf : mixin.interfaces) if (!target.interfaces.contains(itf)) target.interfaces.add(itf);
        for (FieldNode field : mixin.fields) if (value(field.invisibleAnnotations, SHADOW, null) == null) target.fields.add(field);
        for (MethodNode method : mixin.methods) {
            if (method.name.equals("<init>")) {
                addInitialisers(target, superCall(method, mixin.superName));
            } else if (value(method.invisibleAnnotations, SHADOW, null) == null) {
                target.methods.removeIf(m -> m.name.equals(method.name) && m.desc.equals(method.desc));
                // Handlers are copied under their own names; Mixin gives each a unique name in the
                // target.
                target.methods.add(method);
            }
        }
        for (MethodNode handler : mixin.methods) {
            String inject = "Lorg/spongepowered/asm/mixin/injection/Inject;";
            if (value(handler.invisibleAnnotations, inject, null) == null) continue;
            boolean cancellable = Boolean.TRUE.equals(value(handler.invisibleAnnotations, inject, "cancellable"));
            for (Object selector : (List<?>) value(handler.invisibleAnnotations, inject, "method")) {
                String s = (String) selector;
                int paren = s.indexOf('(');
                for (MethodNode m : target.methods) {
                    if (!m.name.equals(paren < 0 ? s : s.substring(0, paren)) || paren >= 0 && !m.desc.equals(s.substring(paren))) continue;
                    List<AbstractInsnNode> returns = new ArrayList<>();
                    for (AbstractInsnNode insn : m.instructions) if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) returns.add(insn);
                    for (Object at : (List<?>) value(handler.invisibleAnnotations, inject, "at")) {
                        switch ((String) value(List.of((AnnotationNode) at), ((AnnotationNode) at).desc, "value")) {
                            case "HEAD" -> m.instructions.insert(callback(target, m, handler, cancellable));
                            case "TAIL" -> m.instructions.insertBefore(returns.get(returns.size() - 1), callback(target, m, handler, cancellable));
                            case "RETURN" -> returns.forEach(r -> m.instructions.insertBefore(r, callback(target, m, handler, cancellable)));
                            // Only HEAD, TAIL and RETURN are known here; Mixin also has points
                            // such as INVOKE and FIELD.
                            default -> throw new IllegalArgumentException("unknown @At in " + handler.name);
                        }
                    }
                }
            }
        }
    }

    /** Copies the mixin constructor's code after its super call (its field initialisers) into each target constructor. */
    private static void addInitialisers(ClassNode target, MethodInsnNode from) {
        for (MethodNode method : target.methods) {
            MethodInsnNode at = method.name.equals("<init>") ? superCall(method, target.superName) : null;
            if (at == null) continue;
            Map<LabelNode, LabelNode> labels = new HashMap<>();
            for (AbstractInsnNode insn = from; insn != null; insn = insn.getNext()) if (insn instanceof LabelNode label) labels.put(label, new LabelNode());
            InsnList code = new InsnList();
            for (AbstractInsnNode insn = from.getNext(); insn != null; insn = insn.getNext()) {
                if (insn.getOpcode() != RETURN && !(insn instanceof LineNumberNode)) code.add(insn.clone(labels));
            }
            method.instructions.insert(at, code);
        }
    }

    private static MethodInsnNode superCall(MethodNode constructor, String owner) {
        for (AbstractInsnNode insn : constructor.instructions) {
            if (insn instanceof MethodInsnNode call && call.getOpcode() == INVOKESPECIAL && call.name.equals("<init>") && call.owner.equals(owner)) return call;
        }
        return null;
    }

    /** Calls the handler with the method's arguments and a new CallbackInfo; returns when a cancellable one is cancelled. */
    private static InsnList callback(ClassNode target, MethodNode method, MethodNode handler, boolean cancellable) {
        Type[] params = Type.getArgumentTypes(handler.desc);
        Type[] args = Type.getArgumentTypes(method.desc);
        String info = params[params.length - 1].getInternalName();
        int slot = method.maxLocals++;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, info));
        code.add(new InsnNode(DUP));
        code.add(new MethodInsnNode(INVOKESPECIAL, info, "<init>", "()V"));
        code.add(new VarInsnNode(ASTORE, slot));
        boolean isStatic = (handler.access & ACC_STATIC) != 0;
        if (!isStatic) code.add(new VarInsnNode(ALOAD, 0));
        for (int i = 0, local = (method.access & ACC_STATIC) != 0 ? 0 : 1; i < params.length - 1; local += args[i++].getSize()) {
            code.add(new VarInsnNode(args[i].getOpcode(ILOAD), local));
        }
        code.add(new VarInsnNode(ALOAD, slot));
        code.add(new MethodInsnNode(isStatic ? INVOKESTATIC : (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL, target.name, handler.name, handler.desc));
        if (!cancellable) return code;
        LabelNode go = new LabelNode();
        code.add(new VarInsnNode(ALOAD, slot));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, info, "isCancelled", "()Z"));
        code.add(new JumpInsnNode(IFEQ, go));
        Type returned = Type.getReturnType(method.desc);
        if (returned.getSort() != Type.VOID) {
            code.add(new VarInsnNode(ALOAD, slot));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, info, "getReturnValue", "()Ljava/lang/Object;"));
            String box = returned.getSort() >= Type.ARRAY ? returned.getInternalName() : "java/lang/" + BOXES[returned.getSort()];
            code.add(new TypeInsnNode(CHECKCAST, box));
            if (returned.getSort() < Type.ARRAY) code.add(new MethodInsnNode(INVOKEVIRTUAL, box, returned.getClassName() + "Value", "()" + returned.getDescriptor()));
        }
        code.add(new InsnNode(returned.getOpcode(IRETURN)));
        code.add(go);
        return code;
    }

    /** An annotation's value, or for a null key the annotation itself. */
    private static Object value(List<AnnotationNode> annotations, String desc, String key) {
        for (AnnotationNode a : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (!a.desc.equals(desc)) continue;
            if (key == null) return a;
            for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        }
        return null;
    }
}
